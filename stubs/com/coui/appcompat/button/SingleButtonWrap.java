// Stand-in for the vendor UI kit's single-button wrapper. runPosted stands for the kit's own posted
// action; nothing in the app posts it, so it does nothing here.
package com.coui.appcompat.button;

public class SingleButtonWrap {
    public static void runPosted(SingleButtonWrap wrap) {
    }
}
