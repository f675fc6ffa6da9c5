/*
 * Recycler view that decides, event by event, whether its parent may intercept the touch stream.
 * Action 0 records the start point and blocks the parent. Action 2 lets the parent intercept only
 * when the horizontal distance from the start is more than twice the vertical distance. Actions 1
 * and 3 block the parent again. When slide control is off, events are dispatched with no
 * interception changes.
 */
package com.oplus.fenlevia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.coui.appcompat.grid.COUIPercentWidthRecyclerView;

public class RecyclerViewInHViewPager2 extends COUIPercentWidthRecyclerView {
    public int downX;
    public int downY;
    public boolean slideControlEnabled = true;

    public void setSlideControlEnabled(boolean enabled) {
        this.slideControlEnabled = enabled;
    }

    public RecyclerViewInHViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs the configuration-change handling once on attach, passing null as the
        // configuration.
        onConfigurationChanged(null);
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (!this.slideControlEnabled) {
            return super.dispatchTouchEvent(motionEvent);
        }
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    // Mostly horizontal drags are left to the parent pager.
                    int x = (int)motionEvent.getX();
                    int y = (int)motionEvent.getY();
                    // Example: start at (100,100) and move to (150,120): 50 > 20*2 = 40, so the
                    // parent may intercept. At (130,120), 30 is not above 40, so the list keeps
                    // the gesture.
                    if (Math.abs(x - this.downX) > Math.abs(y - this.downY) * 2) {
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
            } else {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            this.downX = (int)motionEvent.getX();
            this.downY = (int)motionEvent.getY();
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
