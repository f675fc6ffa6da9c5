// Stand-in for the vendor UI kit's navigation-bar types: its item-selected listener is the material one.
package com.coui.appcompat.material.navigation;

public class NavigationBarView {
    public interface OnItemSelectedListener
            extends com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
    }
}
