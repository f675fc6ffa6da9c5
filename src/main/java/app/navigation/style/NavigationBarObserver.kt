/*
 * Ties a NavigationBarStyle to an activity's lifetime. On construction it registers itself as a
 * lifecycle observer and, when a window exists, creates the style and adds a hidden strip view to
 * the bottom of the content frame. The strip is added only when no view with its id is found, and
 * the first content child gets a bottom margin of the same height. detach, which onDestroy calls,
 * marks the style detached and removes the listeners that the style's register installed.
 */
package app.navigation.style

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.coui.appcompat.contextutil.COUIContextUtil
import com.oplus.fenlevia.R

class NavigationBarObserver(val activity: AppCompatActivity) : DefaultLifecycleObserver {

    var style: NavigationBarStyle? = null

    init {
        activity.lifecycle.addObserver(this)
        if (activity.window != null) {
            style = NavigationBarStyle(activity)
            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
            style?.let {
                if (contentView != null && contentView.findViewById<View>(R.id.fenlevia_navigation_bar_view) == null) {
                    // The style has just been created, so this is still 0; the strip and margin
                    // are resized when insets arrive.
                    val navigationBarHeight = it.navigationBarHeight
                    val child = contentView.getChildAt(0)
                    val bar = View(contentView.context).apply {
                        id = R.id.fenlevia_navigation_bar_view
                    }
                    (child.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = navigationBarHeight
                    // The strip stays hidden until applyNavigationBarColor reveals it on newer
                    // SDKs.
                    bar.visibility = View.GONE
                    bar.setBackgroundColor(COUIContextUtil.getAttrColor(it.activity, com.android.incallui.R.attr.couiColorBottomBar, 0))
                    val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, navigationBarHeight)
                    layoutParams.gravity = Gravity.BOTTOM
                    contentView.addView(bar, layoutParams)
                }
            }
            // Registering after the strip is added lets the first inset callback find it.
            style?.register(activity.window)
        }
    }

    fun detach() {
        style?.let {
            // Clearing the flag makes any callback still in flight return early in handleInsets.
            it.attached = false
            // layoutListener is set only once a global layout has run; before that, there is
            // nothing to remove here.
            it.layoutListener?.let { layoutListener ->
                it.activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                it.layoutListener = null
            }
            it.activity.window.decorView.setOnApplyWindowInsetsListener(null)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        detach()
    }
}
