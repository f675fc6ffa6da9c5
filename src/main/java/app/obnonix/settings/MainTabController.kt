/*
 * Builds a two-page main screen: a ViewPager2 with settings at index 0 and the conversation list
 * at index 1, kept in step with a bottom navigation bar. Init inflates and checks the views,
 * creates the listeners, styles the window, then reuses or creates both fragments and attaches the
 * adapter. Each page change stores the index, closes leftover popups and re-checks the matching
 * menu item. Edit mode in the conversation list locks swiping and, on exit, rebuilds the menu;
 * lifecycle callbacks re-inflate the menu, refresh badges and unregister the page callback.
 */
package app.obnonix.settings

import app.fenlevia.util.LogUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.audio.BadgeManager
import app.databinding.ActivityMainTabLayoutBinding
import app.navigation.style.NavigationBarObserver
import app.util.CommonUtils as ViewFinder
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.oplus.fenlevia.R
import com.oplus.fenlevia.conversation.ui.ConversationListFragment

class MainTabController(activity: AppCompatActivity) : DefaultLifecycleObserver {

    /**
     * Lives in the companion, so it outlives one controller: onPageSelected writes it and the next
     * init passes it to setCurrentItem.
     */
    companion object {
        /**
         * 用户上次选中的页面索引，Activity 重建后保持。
         */
        @JvmField
        var selectedPage = 0
    }

    // ---- 视图 ----
    /** R.layout.activity_main_tab_layout 的 view binding 结果 */
    val binding: ActivityMainTabLayoutBinding
    /** 页面容器 */
    val viewPager: ViewPager2

    // ---- 监听器 ----
    val navListener: NavigationSelectListener
    val pageChangeListener: ViewPager2.OnPageChangeCallback
    val conversationStateListener: ConversationListFragment.EditModeListener

    // ---- 按需创建的 Fragment 引用 ----
    var settingsFragment: ObnoNixFragment? = null
    /**
     * Either a fragment restored in the fragment manager or a new instance; init leaves both
     * fields non-null.
     */
    var conversationFragment: ConversationListFragment? = null

    init {
        // ================= 视图初始化 =================
        val rootView = activity.layoutInflater.inflate(R.layout.activity_main_tab_layout, null, false)

        // Both views come from a recursive search of the inflated root; if either is missing, init
        // throws, naming the navigation view first when both are absent.
        val view = ViewFinder.findViewByIdRecursive(R.id.bottom_menu_view, rootView) as COUINavigationView?
        val view2 = ViewFinder.findViewByIdRecursive(R.id.viewpager, rootView) as ViewPager2?
        if (view == null || view2 == null) {
            val missingId = if (view == null) R.id.bottom_menu_view else R.id.viewpager
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
        }
        val layout = rootView as CoordinatorLayout

        // ================= 一些数据初始化 =================
        binding = ActivityMainTabLayoutBinding(layout, view, layout, view2)
        viewPager = binding.viewpager
        // region: 初始化各种监听器
        navListener = NavigationSelectListener(this)
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtils.debug("ViewPager2Manager", "onPageSelected: position: $position")
                selectedPage = position
                // Any page other than 1 means the conversation list is not shown, so its popup
                // window and dialog are closed; errors from this cleanup are swallowed inside the
                // callback.
                if (position != 1) {
                    // 切走时清理会话页残留弹窗
                    conversationFragment?.let { fragment ->
                        try {
                            fragment.popupMenu?.let { popupMenu ->
                                if (popupMenu.popupWindow?.isShowing == true) {
                                    popupMenu.popupWindow?.dismiss()
                                    popupMenu.popupWindow = null
                                }
                            }
                            fragment.dialog?.dismiss()
                        } catch (_: Throwable) {}
                    }
                } else {
                    // 切走时清理设置页气泡
                    settingsFragment?.let { fragment ->
                        if (fragment.tips?.isShowing == true) fragment.tips?.dismiss()
                    }
                }
                // findItem 返回的项是同一 Menu 实例内的缓存引用，直接操作即可修改状态
                val navMenu = binding.bottomMenuView.menu
                // Both items are unchecked first, then only the one for the new position is
                // checked: position 1 leaves settings off and conversations on, and any other
                // index leaves both off.
                val settingsItem = navMenu.findItem(R.id.menu_settings)
                settingsItem?.isChecked = false

                val conversationItem = navMenu.findItem(R.id.menu_conversations)
                conversationItem?.isChecked = false
                Log.w("ViewPager2Manager", "updateBottomMenuItemFocusState: position: $position, $settingsItem, $conversationItem")
                when (position) {
                    0 -> settingsItem?.isChecked = true
                    1 -> conversationItem?.isChecked = true
                    else -> Log.w("ViewPager2Manager", "Error position: $position")
                }
            }
        }

        // Swiping is blocked while editing. On leaving edit mode the tabs, their badges and the nav
        // listener are set again and the item for the current page is re-checked.
        conversationStateListener = object : ConversationListFragment.EditModeListener {
            override fun onEditModeChanged(isEditMode: Boolean) {
                viewPager.setUserInputEnabled(!isEditMode)
                if (!isEditMode) {
                    binding.bottomMenuView.menu.clear()
                    binding.bottomMenuView.inflateMenu(R.menu.activity_main_tab_navigation)
                    updateTipsBadges()
                    binding.bottomMenuView.setOnItemSelectedListener(navListener)
                    val menu = binding.bottomMenuView.menu
                    // The item is chosen from the pager's current page, not from selectedPage.
                    when (viewPager.currentItem) {
                        0 -> menu.findItem(R.id.menu_settings)?.isChecked = true
                        1 -> menu.findItem(R.id.menu_conversations)?.isChecked = true
                        else -> Log.e("ViewPager2Manager", "Error item: ${viewPager.currentItem}")
                    }
                }
            }
        }
        // endregion: 初始化各种监听器

        // ================= 视图逻辑 =================
        activity.apply {
            // The navigation bar gets the same color as the bottom menu background, and contrast
            // enforcement is off before the layout becomes the content view.
            window.navigationBarColor = getColor(R.color.coui_color_bar)
            window.isStatusBarContrastEnforced = false
            setContentView(layout)
        }

        // 点击切换
        view.setOnItemSelectedListener(navListener)
        view.setBackgroundColor(activity.getColor(R.color.coui_color_bar))
        NavigationBarObserver(activity).style?.let { style ->
            style.mIsEditMode = false
            style.updateNavigationBarColor()
        }

        // ViewPager2 这儿直接初始化视图
        val adapter = MainTabAdapter(activity.supportFragmentManager, activity.lifecycle)
        // Fragments already in the fragment manager are reused; a new one is made only when none
        // of that type exists, and if several exist the last one found wins.
        activity.supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is ObnoNixFragment) settingsFragment = fragment
            if (fragment is ConversationListFragment) conversationFragment = fragment
        }
        if (settingsFragment == null) {
            val tmpFragment = ObnoNixFragment()
            // Only a newly created settings fragment gets isPagerLayout set; a reused one keeps
            // its own value.
            tmpFragment.isPagerLayout = true
            settingsFragment = tmpFragment
        }
        if (conversationFragment == null) {
            val tmpFragment = ConversationListFragment()
            conversationFragment = tmpFragment
        }
        // Insertion order sets the page indexes, matching the menu mapping used in onPageSelected.
        settingsFragment?.let { adapter.fragments.add(it) }
        conversationFragment?.let { adapter.fragments.add(it) }

        // 把编辑模式监听向下透传（直接监听 fragment）
        conversationFragment?.editModeListener = conversationStateListener

        viewPager.adapter = adapter
        // The saved page is applied before this controller's callback is registered, so this call
        // does not reach onPageSelected.
        viewPager.setCurrentItem(selectedPage, false)
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        adapter.notifyDataSetChanged()
    }

    /**
     * 更新底部导航的提示角标
     */
    fun updateTipsBadges() {
        val navView = binding.bottomMenuView
        val menu = navView.menu
        // Settings always gets the same arguments; conversations gets 1 when the badge count is
        // above zero and 3 otherwise, a null count counting as 0, so a count of 5 gives 1.
        navView.setTipsViewByItemId(R.id.menu_settings, 1, 3)
        navView.setTipsViewByItemId(
            R.id.menu_conversations,
            1,
            if ((BadgeManager.badgeCountData.value ?: 0) > 0) 1 else 3
        )
    }

    fun refresh() {
        updateTipsBadges()
    }

    /**
     * Clearing first leaves the menu with only the items from the resource.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val navView = binding.bottomMenuView
        val menu = navView.menu
        menu.clear()
        navView.inflateMenu(R.menu.activity_main_tab_navigation)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        updateTipsBadges()
    }

    /**
     * Returns the listed instances instead of building new ones, so the list must be filled before
     * the pager asks; an index outside it throws.
     */
    class MainTabAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        // 实际 Fragment 列表
        val fragments = ArrayList<Fragment>()

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
