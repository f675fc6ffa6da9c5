/*
 * Keeps a bottom strip and the content view's margins in step with the system bar insets. register
 * installs an insets listener and a global layout listener on the decor view, and both feed
 * handleInsets. handleInsets ignores null insets, unchanged insets and insets with a zero top,
 * stores the new heights, then recolors and resizes. On SDKs above UPSIDE_DOWN_CAKE the color goes
 * to the strip view, which is revealed on first use; on older SDKs the window's navigation bar
 * color is set instead. The volatile attached flag gates handleInsets once
 * NavigationBarObserver.detach has run.
 */
package app.navigation.style

import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.LogUtils
import app.conversation2.FenleViaApp
import com.coui.appcompat.contextutil.COUIContextUtil
import com.oplus.fenlevia.R
import com.oplus.fenlevia.utils.CommonUtils

class NavigationBarStyle(val activity: AppCompatActivity) {

    /**
     * Both heights are pixel values from the system bar insets and are 0 until the first accepted
     * update.
     */
    var navigationBarHeight = 0
    var statusBarHeight = 0
    var mIsEditMode = false
    /**
     * Set from inside the layout callback so that detach can remove the same listener.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    @Volatile
    var attached: Boolean = false

    /**
     * The card background color is used only in edit mode with the taskbar enabled, not on a small
     * fold screen, and with a bar taller than the taskbar limit; for example, a height of 120
     * against a limit of 100 picks it, while 90 falls back to the bottom bar color.
     */
    fun updateNavigationBarColor() {
        LogUtils.debug(TAG, "mIsEditMode: $mIsEditMode, isTaskbarSupported: ${AppFeatureProviderUtils.isTaskbarEnabled(activity)}, " +
                "isFoldSmallScreen: ${CommonUtils.isFoldSmallScreen(activity)}, mNavigationBarHeight: $navigationBarHeight limit: ${CommonUtils.taskbarLimit.value.toInt()}")
        if (mIsEditMode) {
            if (AppFeatureProviderUtils.isTaskbarEnabled(activity) && !CommonUtils.isFoldSmallScreen(activity)
                && navigationBarHeight > CommonUtils.taskbarLimit.value.toInt()
            ) {
                applyNavigationBarColor(COUIContextUtil.getAttrColor(activity, com.android.incallui.R.attr.couiColorBackgroundWithCard, 0))
            } else {
                applyNavigationBarColor(COUIContextUtil.getAttrColor(activity, com.android.incallui.R.attr.couiColorBottomBar, 0))
            }
        } else {
            applyNavigationBarColor(COUIContextUtil.getAttrColor(activity, com.android.incallui.R.attr.couiColorBottomBar, 0))
        }
    }

    fun applyNavigationBarColor(color: Int) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val barView = (activity.window.decorView as ViewGroup).findViewById<View>(R.id.fenlevia_navigation_bar_view)
            if (barView != null) {
                // Revealing the strip also resizes it, so the margins switch to the visible branch
                // of applyNavigationBarHeight.
                if (barView.visibility == View.GONE && navigationBarHeight >= 0) {
                    barView.visibility = View.VISIBLE
                    applyNavigationBarHeight(navigationBarHeight)
                }
                barView.setBackgroundColor(color)
            }
        } else {
            val window = activity.window
            window?.navigationBarColor = color
        }
    }

    /**
     * The strip takes the given height, and the content always gets the status bar height as its
     * top margin. Its bottom margin is that height, except when the strip is hidden and the secure
     * setting reads 2 or 3, which gives 0. For example, with a height of 126, a status bar of 80
     * and a visible strip, the margins become 126 at the bottom and 80 at the top.
     */
    fun applyNavigationBarHeight(height: Int) {
        LogUtils.debug(TAG, "navigationBarHeightChanged: $height")
        val barView = (activity.window.decorView as ViewGroup).findViewById<View>(R.id.fenlevia_navigation_bar_view)
        if (barView == null) {
            return
        }
        val contentView = (activity.findViewById<ViewGroup>(android.R.id.content))?.getChildAt(0) ?: return
        // Layout params are reassigned only when the height differs, because reassigning them
        // requests a new layout.
        if (barView.height != height) {
            barView.layoutParams = barView.layoutParams.also {
                it.height = height
            }
        }
        (contentView.layoutParams as ViewGroup.MarginLayoutParams).let {
            if (barView.visibility != View.VISIBLE) {
                // Gesture or hidden navigation modes leave no room for the bar.
                val isImmersive = FenleViaApp.appContext?.let {
                    val hideMode = Settings.Secure.getInt(it.contentResolver, "hide_navigationbar_enable", 0)
                    hideMode == 2 || hideMode == 3
                } ?: false
                if (isImmersive) {
                    it.bottomMargin = 0
                    it.topMargin = statusBarHeight
                } else {
                    it.bottomMargin = height
                    it.topMargin = statusBarHeight
                }
            } else {
                it.bottomMargin = height
                it.topMargin = statusBarHeight
            }
            // Reassigning the params requests a layout so the new margins take effect.
            contentView.layoutParams = it
        }
    }

    fun register(window: Window) {
        // attached is set before the listeners so callbacks delivered right away are not dropped.
        attached = true
        // The insets are returned unconsumed, so child views still receive them.
        window.decorView.setOnApplyWindowInsetsListener { _, insets ->
            handleInsets(insets)
            insets
        }
        val viewTreeObserver = window.decorView.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The anonymous listener can only reach itself as this, so it records itself on
                // each layout.
                layoutListener = this
                // rootWindowInsets can be null before the view is attached; handleInsets returns
                // early then.
                handleInsets(window.decorView.rootWindowInsets)
            }
        })
    }

    companion object {
        private const val TAG = "NL_DefaultNavigationStyle"

        fun NavigationBarStyle.handleInsets(insets: WindowInsets?) {
            if (insets == null) {
                return
            }
            if (!attached) {
                LogUtils.debug(TAG, "handleInsetsUpdate not register return")
                return
            }
            val info = insets.getInsets(WindowInsets.Type.systemBars())
            // Both heights have to match for the update to be skipped; a change in either one
            // applies both.
            if (navigationBarHeight == info.bottom && statusBarHeight == info.top) {
                LogUtils.debug(TAG, "same height ignore...")
                return
            }
            // Insets with a zero top are discarded, and the stored heights keep their previous
            // values.
            if (info.top == 0) {
                LogUtils.debug(TAG, "invalid not update...")
                return
            }
            navigationBarHeight = info.bottom
            statusBarHeight = info.top
            LogUtils.debug(TAG, "insets updated - navigationBarHeight: $navigationBarHeight, statusBarHeight: $statusBarHeight")
            // Recoloring first lets the strip be revealed and sized on newer SDKs; the following
            // call then finds the height already set and only updates the margins.
            updateNavigationBarColor()
            applyNavigationBarHeight(navigationBarHeight)
        }
    }
}
