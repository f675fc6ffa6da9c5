package androidx.activity;

import coil.decode.BitmapFactoryDecoder;
import coil.network.CacheResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import okhttp3.CacheControl;

/**
 * Produces a value chosen by a. Any failure, checked or not, leaves invoke unwrapped through
 * sneakyThrow.
 */
public final class e_2 implements Function0 {
    public final int a;
    public final Object b;

    public e_2(int type, Object target) {
        a = type;
        b = target;
    }

    @Override
    public final Object invoke() {
        try {
            int type = a;
            Object target = b;
            switch (type) {
                case 0:
                    ((ComponentActivity) target).reportFullyDrawn();
                    return Unit.INSTANCE;
                case 1:
                    // Decodes on this thread: bounds first, then sample size and density scaling,
                    // EXIF flip and rotation.
                    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (Function2) (scope, continuation) -> ((BitmapFactoryDecoder) target).decode((Continuation) continuation));
                default:
                    {
                        // Any a other than 0 and 1 parses the headers of a cached response.
                        CacheResponse response = (CacheResponse) target;
                        return CacheControl.Companion.parse(response.getResponseHeaders());
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original throwable escapes unchanged.
        // Callers write throw sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
