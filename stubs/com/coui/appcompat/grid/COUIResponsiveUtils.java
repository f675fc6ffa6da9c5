// Stand-in for the vendor UI kit's responsive helper: a screen narrower than 600 dp counts as small.
package com.coui.appcompat.grid;

public class COUIResponsiveUtils {
    public static boolean isSmallScreenDp(int screenWidthDp) {
        return screenWidthDp < 600;
    }
}
