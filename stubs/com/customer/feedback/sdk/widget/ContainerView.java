// Stand-in for the feedback SDK's page container: a frame layout. a stands for the SDK's own click
// handler of its views; nothing in the app sets it, so it does nothing here.
package com.customer.feedback.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ContainerView extends FrameLayout {
    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(ContainerView containerView, View view) {
    }
}
