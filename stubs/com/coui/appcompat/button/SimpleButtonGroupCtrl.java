// Stand-in for the vendor UI kit's button-group controller. setSelectedButton stands for the
// kit's own posted selection; nothing in the app posts it, so it does nothing here.
package com.coui.appcompat.button;

public class SimpleButtonGroupCtrl {
    public static void setSelectedButton(SimpleButtonGroupCtrl ctrl, COUIButton button) {
    }
}
