/*
 * Passes each incoming list through embeddingCompat.b.b and hands what that returns to the stored
 * callback's a method.
 */
package androidx.window.embedding;

import androidx.window.extensions.core.util.function.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SplitInfoConsumer implements Consumer {
    public final EmbeddingInterfaceCompat.EmbeddingCallbackInterface callback;
    public final EmbeddingCompat embeddingCompat;

    public SplitInfoConsumer(ExtensionEmbeddingBackend.EmbeddingCallbackImpl embeddingCallbackImpl, EmbeddingCompat embeddingCompat) {
        this.callback = embeddingCallbackImpl;
        this.embeddingCompat = embeddingCompat;
    }

    @Override // androidx.window.extensions.core.util.function.Consumer
    public final void accept(Object value) {
        List splitInfoList = (List) value;
        EmbeddingInterfaceCompat.EmbeddingCallbackInterface embeddingCallback = this.callback;
        EmbeddingCompat.Companion companion = EmbeddingCompat.d;
        Intrinsics.checkNotNullParameter(embeddingCallback, "$embeddingCallback");
        EmbeddingCompat embeddingCompat = this.embeddingCompat;
        Intrinsics.checkNotNullParameter(embeddingCompat, "this$0");
        // A null list fails this check, so neither the conversion nor the callback runs.
        Intrinsics.checkNotNullExpressionValue(splitInfoList, "splitInfoList");
        // Nothing is kept between calls; each list is converted and forwarded on its own, on the
        // thread that calls accept.
        embeddingCallback.a(embeddingCompat.b.b(splitInfoList));
    }
}
