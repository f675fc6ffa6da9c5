// Stand-in for the vendor responsive kit's window feature: the window's posture, as the
// window manager reports it.
package com.coui.component.pritevik.status;

public class WindowFeature {
}
