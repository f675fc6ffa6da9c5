/*
 * Base preference page that inflates its own list layout and wires the toolbar, app bar, window
 * insets and a size class computed from the screen. The list is created in onCreateRecyclerView.
 * onViewCreated then finds the toolbar and app bar, calls the overridable setup hooks and installs
 * insets listeners, whose targets depend on whether the taskbar is enabled. A one-shot layout
 * listener sizes the first list item to sit under the app bar. windowSizeClass is set in onCreate
 * and recomputed on every configuration change.
 */
package app.pritevik

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import app.fenlevia.util.AppBarInsetsListener
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.LargeScreenUtils
import app.fenlevia.util.WindowInsetsListener
import app.obnonix.settings.ObnoNixFragment
import com.android.incallui.R
import com.coui.appcompat.darkmode.COUIDarkModeUtil
import com.coui.appcompat.preference.COUIPreferenceFragment
import com.coui.appcompat.toolbar.COUIToolbar
import com.coui.component.pritevik.unit.Dp
import com.coui.component.pritevik.window.WindowSizeClass
import com.google.android.material.appbar.AppBarLayout
import java.util.concurrent.atomic.AtomicReference

@SuppressLint("PrivateResource")
abstract class PreferenceFragmentBase: COUIPreferenceFragment() {

    /**
     * Subclasses may swap the layout, but its root must be the expected recycler view type for it
     * to be used.
     */
    open fun getLayoutResId(): Int {
        return com.oplus.fenlevia.R.layout.preference_percent_recyclerview
    }

    open fun applyInsets(appBarLayout: AppBarLayout) {
        appBarLayout.setOnApplyWindowInsetsListener(AppBarInsetsListener(appBarLayout))
    }

    open fun onListViewReady(listView: RecyclerView, isTaskbarEnabled: Boolean) {

    }

    /**
     * An override that does not call super skips the first-item sizing done by layoutListener.
     */
    open fun setupListView(listView: RecyclerView) {
        ViewCompat.setNestedScrollingEnabled(listView, true)
        listView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    open fun setupToolbar(toolbar: COUIToolbar) {
        toolbar.setNavigationIcon(R.drawable.coui_back_arrow)
        toolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description)
        toolbar.setNavigationOnClickListener { activity?.finish() }
        toolbar.title = getTitle()
    }

    // Sizes the first list item to the app bar height minus the divider, then stops listening
    val layoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Without a list it returns early and stays registered for the next layout pass.
            val listView = listView ?: return
            val firstChild = listView.getChildAt(0)
            if (firstChild != null) {
                // Example: a 200 px app bar and a 1 px divider give the first item 199 px. Without
                // an app bar, or with the list below it (no item under the bar), the value is not
                // positive and nothing changes.
                val listTop = (listView.parent as? View)?.top ?: 0
                val margin = if (listTop >= (appBarLayout?.bottom ?: 0)) 0 else
                    (appBarLayout?.measuredHeight ?: 0) - resources.getDimensionPixelSize(R.dimen.toolbar_divider_height)
                val layoutParams = firstChild.layoutParams as? RecyclerView.LayoutParams
                // A height already equal to the margin is left alone, so the layout params are not
                // set again.
                if (layoutParams != null && margin > 0 && layoutParams.height != margin) {
                    layoutParams.height = margin
                    firstChild.layoutParams = layoutParams
                }
            }

            // Removed after the first pass with a list, whether or not the height changed.
            val observer = listView.viewTreeObserver
            if (observer != null) {
                observer.removeOnGlobalLayoutListener(this)
            }
        }
    }

    var recyclerView: RecyclerView? = null
    /**
     * Null until onCreate; replaced atomically on each recompute.
     */
    val windowSizeClass: AtomicReference<WindowSizeClass?> = AtomicReference()
    var toolbar: COUIToolbar? = null
    var appBarLayout: AppBarLayout? = null

    abstract fun getTitle(): String?

    fun updateWindowSizeClass(newConfig: Configuration) {
        // Uses the configuration's screen size in dp, not the fragment's own view size.
        val newWindowSizeClass = WindowSizeClass.calculateFromSize(
            Dp(newConfig.screenWidthDp.toFloat()), Dp(newConfig.screenHeightDp.toFloat())
        )
        windowSizeClass.set(newWindowSizeClass)
    }

    /**
     * Final, so subclasses get the size class and hierarchy refresh without overriding this.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateWindowSizeClass(newConfig)
        LargeScreenUtils.updateParentChildHierarchy(recyclerView, activity)
    }

    /** Pages add their preferences in onCreate. */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fullConfig = resources.configuration
        updateWindowSizeClass(fullConfig)
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?
    ): RecyclerView {
        val rootView = (inflater.inflate(getLayoutResId(), parent, false))
        // A root that is not a COUIRecyclerView leaves recyclerView null, and the default list is returned.
        recyclerView = if (rootView is COUIRecyclerView) rootView else null
        (recyclerView as? COUIRecyclerView)?.apply {
            setEnablePointerDownAction(false)
        }
        // Only the inflated list gets the layout manager; the helper calls that follow receive
        // null when the root was rejected.
        recyclerView?.layoutManager = onCreateLayoutManager()
        LargeScreenUtils.updateParentChildHierarchy(recyclerView, activity)
        COUIDarkModeUtil.setForceDarkAllow(recyclerView, false)
        return recyclerView ?: super.onCreateRecyclerView(inflater, parent, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either view may be missing from the layout; each setup hook runs only for views that are
        // found.
        toolbar = view.findViewById(R.id.toolbar)
        appBarLayout = view.findViewById(com.oplus.fenlevia.R.id.appBarLayout)

        toolbar?.let(::setupToolbar)
        appBarLayout?.let(::applyInsets)
        listView?.let(::setupListView)

        // With the taskbar, the list takes insets through this package's AppBarInsetsListener,
        // which is a different class from the imported one used for the app bar.
        if (AppFeatureProviderUtils.isTaskbarEnabled(context)) {
            listView?.setOnApplyWindowInsetsListener(app.pritevik.AppBarInsetsListener(this))
            // Subclasses learn the taskbar state here, after the toolbar, app bar and list setup.
            onListViewReady(listView, isTaskbarEnabled = true)
        } else {
            onListViewReady(listView, isTaskbarEnabled = false)
        }

        // ObnoNixFragment does not get the shared window insets listener.
        if (this !is ObnoNixFragment) {
            // With the taskbar enabled the insets are taken from the window's decor view
            val windowInsetView = if (AppFeatureProviderUtils.isTaskbarEnabled(activity)) {
                activity?.window?.decorView
            } else {
                listView
            }
            // Only one of the two views receives this listener, so with the taskbar the list keeps
            // the listener installed above.
            windowInsetView?.setOnApplyWindowInsetsListener(WindowInsetsListener(0, activity))
        }
    }

    companion object {
        const val LAYOUT_VERSION: Int = 0
    }
}
