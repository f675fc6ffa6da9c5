package app.responsive;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.coui.component.pritevik.PriteVikFeature;
import com.coui.component.pritevik.status.WindowFeature;

import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each window feature it receives into the LiveData of the given responsive feature, so
 * observers see the latest value on the main thread.
 */
public final class WindowFeatureObserver implements Consumer {
    public final PriteVikFeature priteVikFeature;

    public WindowFeatureObserver(PriteVikFeature priteVikFeature) {
        this.priteVikFeature = priteVikFeature;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The cast throws ClassCastException if anything other than a WindowFeature is passed in.
        WindowFeature windowFeature = (WindowFeature) obj;
        PriteVikFeature.Companion companion = PriteVikFeature.Companion;
        // Both checks throw when the value is null, before any LiveData is touched.
        Intrinsics.checkNotNullParameter(this.priteVikFeature, "this$0");
        Intrinsics.checkNotNullParameter(windowFeature, "windowFeature");
        MutableLiveData<WindowFeature> mutableLiveData = this.priteVikFeature.b;
        // setValue is only allowed on the main thread; other threads have to post
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            mutableLiveData.setValue(windowFeature);
        } else {
            mutableLiveData.postValue(windowFeature);
        }
    }
}
