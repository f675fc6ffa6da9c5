// Stand-in for the vendor responsive kit's feature holder: the latest window feature as LiveData
// (field b, as its caller reads it).
package com.coui.component.pritevik;

import androidx.lifecycle.MutableLiveData;

import com.coui.component.pritevik.status.WindowFeature;

public class PriteVikFeature {
    public static final Companion Companion = new Companion();

    public final MutableLiveData<WindowFeature> b = new MutableLiveData<>();

    public static final class Companion {
        private Companion() {
        }
    }
}
