/*
 * Shows the conversation list in a RecyclerView, loads its entries on the IO dispatcher through
 * ConversationEntriesLoader, and switches the toolbar and bottom bar between normal and edit mode.
 * onCreate builds the adapter and registers three change sources: a content observer on the
 * conversations URI, the time format flag and the contacts LiveData. The content observer and
 * contacts changes reach notifyQuery, which debounces reloads through BackgroundWorkHandler under
 * key -2. onCreateView depends on the adapter from onCreate and starts the first load, and
 * onDestroy cancels pending reloads, closes the adapter's cursor and unregisters the observer.
 */
package com.oplus.fenlevia.conversation.ui

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation2.FenleViaApp
import app.devicecache.SendersCache
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.material.navigation.NavigationBarView
import com.oplus.fenlevia.R
import com.oplus.fenlevia.utils.MainThreadUtils
import com.oplus.fenlevia.utils.observeWhenStarted
import com.oplus.fenlevia.view.ObnoNixSettingsActivity
import app.conversation.diff.ConversationListAdapter
import app.conversation.ui.ConversationEntriesLoader
import app.conversation.ui.DeleteWarningCoroutine
import app.message.binding.EmptyStateBinding
import app.audio.BackgroundWorkHandler
import app.audio.BadgeManager
import app.audio.TimeFormatHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fenlevia.util.LogUtils
import app.conversation.menu.ConversationListMenu
import app.fenlevia.network.ObnoNixUris
import selection.SelectionState
import uc.helper.UcHttpHelper

class ConversationListFragment: Fragment(), Toolbar.OnMenuItemClickListener {

    private lateinit var binding: EmptyStateBinding;
    /**
     * Created in onCreateView only while an activity is attached; if it stays null, the more menu
     * item does nothing.
     */
    var popupMenu: ConversationListMenu? = null

    /**
     * Built in onCreate; onCreateView and onDestroy both assume it is already initialised.
     */
    lateinit var adapter: ConversationListAdapter
    private lateinit var formatTimeHelper: TimeFormatHelper

    /**
     * Scoped to the activity, so the selection and edit mode state are shared beyond this
     * fragment's own lifecycle.
     */
    val viewModel: SelectionState.SelectionViewModel by activityViewModels()

    /**
     * Only dismissed here, in onDestroy, inside runCatching.
     */
    var dialog: AlertDialog? = null

    var editModeListener: EditModeListener? = null

    /**
     * Found in the activity's layout, not this fragment's, so it is null when the activity has no
     * such view.
     */
    private var bottomNavigationView: COUINavigationView? = null

    private val navigationItemSelectedListener =
        object : NavigationBarView.OnItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for any other item, or a disabled delete item, reports the
                // selection as not handled.
                if (menuItem.itemId != R.id.menu_delete || !menuItem.isEnabled) {
                    return false
                }

                // The activity is taken before launching, because requireActivity throws if the
                // fragment is detached by the time the coroutine runs.
                val activity = requireActivity()
                lifecycleScope.launch(Dispatchers.IO) {
                    DeleteWarningCoroutine(this@ConversationListFragment, activity)()
                }
                return true
            }
        }

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val conversationObserver =
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(
                selfChange: Boolean,
                uris: MutableCollection<Uri>,
                flags: Int
            ) {
                super.onChange(selfChange, uris, flags)
                LogUtils.debug(TAG, "onChange: $selfChange, $flags, $uris")
                // A burst of changes collapses into one reload, run 200 ms after the last change.
                ConversationListFragment.notifyQuery(
                    this@ConversationListFragment,
                    "ConversationChanged"
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered as an observer of this fragment's lifecycle.
        formatTimeHelper = TimeFormatHelper(requireActivity().application).also { lifecycle.addObserver(it) }
        adapter = ConversationListAdapter(
            viewModel,
            ConversationListAdapter.ConversationDiffCallback(requireContext()),
            formatTimeHelper
        )

        // An exception at any step skips the remaining registrations and is swallowed, so onCreate
        // still finishes.
        runCatching {
            context?.contentResolver?.registerContentObserver(
                ObnoNixUris.ConversationsUris.CONVERSATIONS_URI,
                true,
                conversationObserver
            )

            formatTimeHelper.formatChangedFlag.observe(this) {
                // A true flag reloads at once, without the debounce; false or null is ignored.
                if (it == true) {
                    refreshConversations(this, context)
                }
            }

            SendersCache.contactsChangedLiveData.observe(this) {
                if (it == true) {
                    LogUtils.debug(TAG, "SendersCache: hasContactsChanged.")
                    ConversationListFragment.notifyQuery(
                        this,
                        "SenderContactInfoChanged"
                    )
                }
            }
        }
        LogUtils.debug(TAG, "onCreate.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent; the root is returned as the fragment's view.
        binding = EmptyStateBinding.inflate(inflater, null, false)
        binding.contentBinding.toolbar.let {
            it.setNavigationIcon(null)
            it.setTitle(R.string.nl_chat_records_v2)
            it.setIsTitleCenterStyle(false)
            // The menu is cleared before inflating so a recreated view does not duplicate items.
            it.clearMenu()
            it.inflateMenu(R.menu.conversations_option_menu)
            it.setOnMenuItemClickListener(this)
        }
        binding.recyclerView.let {
            val layoutManager = LinearLayoutManager(context)
            it.layoutManager = layoutManager
            it.adapter = adapter
            // With no item animator, row changes are drawn without animation.
            it.itemAnimator = null
        }

        activity?.let {
            popupMenu =
                ConversationListMenu(it, {
                    adapter.isEditMode = true
                }, { marked: Boolean ->
                    if (marked) {
                        MainThreadUtils.runOnMainThread { it.invalidateOptionsMenu() }
                    }
                })

            // Init bottom toolbar action
            bottomNavigationView = it.findViewById(R.id.bottom_menu_view)
        }

        UcHttpHelper.setEmptyStateViewTitleColor(context, binding.emptyView)

        // Each edit mode value notifies editModeListener and toggles the toolbar items; there is
        // no else branch, so the bottom bar is left as it is when edit mode ends.
        viewModel.editMode.state.observeWhenStarted(this) { value: Boolean ->
            LogUtils.debug(TAG, "editMode: $value")
            editModeListener?.onEditModeChanged(value)
            // Edit mode trades the more menu for select all and cancel.
            binding.contentBinding.toolbar.menu.let {
                it.findItem(R.id.menu_more)?.isVisible = !value
                it.findItem(R.id.select_all)?.isVisible = value
                it.findItem(R.id.cancel)?.isVisible = value
            }
            if (value) {
                // The delete bar and its listener take the tabs' place only when edit mode turns
                // on; the tab controller puts the tabs back when it ends.
                bottomNavigationView?.menu?.clear()
                bottomNavigationView?.inflateMenu(R.menu.delete_action_menu)
                bottomNavigationView?.setOnItemSelectedListener(navigationItemSelectedListener)
            }
        }

        // Only the full onChanged callback is overridden, so visibility updates on
        // notifyDataSetChanged but not on range notifications. With 0 items the list hides and the
        // empty view shows.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                val hasContent = adapter.itemCount > 0
                LogUtils.debug(
                    TAG,
                    "onChanged: hasContent: $hasContent, ${adapter.itemCount}"
                )
                binding.recyclerView.setVisibility(if (hasContent) View.VISIBLE else View.GONE)
                binding.emptyView.setVisibility(if (hasContent) View.GONE else View.VISIBLE)
            }
        })

        // Runs once: it removes itself on the first layout pass, then sets the empty view's top
        // margin to the app bar's measured height, e.g. a bar measured at 168 px gives topMargin
        // 168. Layout params that are not MarginLayoutParams are left unchanged.
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.emptyView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                val actionBarHeight =
                    binding.contentBinding.collapsableAppBarLayout.getMeasuredHeight()

                binding.emptyView.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) {
                        it.topMargin = actionBarHeight
                        binding.emptyView.setLayoutParams(it)
                    }
                }
            }
        }

        binding.emptyView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // The first load starts after the adapter is attached to the RecyclerView.
        refreshConversations(this, context)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            popupMenu?.let {
                if (it.popupWindow?.isShowing == true) {
                    it.popupWindow?.dismiss()
                    it.popupWindow = null
                }
            }

            // Dismissal is skipped if an earlier step in the same runCatching throws.
            dialog?.dismiss()
        }

        // A debounced reload still waiting under key -2 is dropped so it does not start after
        // destruction.
        BackgroundWorkHandler.cancel(-2)
        runCatching {
            // Closing and clearing the cursor, then notifying, drives onChanged with the adapter's
            // new item count.
            adapter.cursor?.close()
            adapter.cursor = null
            adapter.notifyDataSetChanged()

            context?.contentResolver?.unregisterContentObserver(conversationObserver)
        }
    }

    /**
     * Returns true for the handled ids and false for any other id, including a null item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_more -> {
                popupMenu?.let {
                    // The anchor is looked up in the activity's views by the menu item id and may
                    // be null.
                    toggleMoreMenu(it, activity?.findViewById(item!!.itemId))
                }
            }

            R.id.menu_nearby -> {
                LogUtils.debug(TAG, "Currently No-op for menu: menu_nearby.")
            }

            R.id.select_all -> {
                if (viewModel.editMode.state.value == true) {
                    val selectionInfo = viewModel.selection.state.value
                    val isAllSelected = selectionInfo.selectedCount() == selectionInfo.totalCount
                    // When every row is selected the action clears the selection, otherwise it
                    // selects all: 3 of 5 selected gives selectAll(true), 5 of 5 gives
                    // selectAll(false).
                    val newSelectAll = !isAllSelected

                    viewModel.selectAll(newSelectAll)
                    // Every row is rebound with the "selection_change" payload so the adapter can
                    // update selection state without a full bind.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, "selection_change");
                }
            }

            R.id.cancel -> {
                if (viewModel.editMode.state.value == true) {
                    adapter.isEditMode = false
                }
            }

            else -> {
                LogUtils.warn(TAG, "Illegal menu id!")
                return false
            }
        }
        return true
    }

    /** Back leaves edit mode first; returns whether it was used. */
    fun onBackPressed(): Boolean {
        if (viewModel.editMode.currentEditMode()) {
            adapter.isEditMode = false
            return true
        }
        return false
    }

    /**
     * A showing popup is dismissed and cleared so the next call shows a new one; otherwise the
     * helper shows it at the anchor.
     */
    private fun toggleMoreMenu(helper: ConversationListMenu, anchor: View?) {
        val popupWindow = helper.popupWindow
        if (popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
            helper.popupWindow = null
        } else {
            helper.show(anchor)
        }

        // The badge check runs after both show and dismiss. A null badge count counts as 0, so
        // mark read is enabled only when the count is above 0.
        val hasUnreadMessages: Boolean = (BadgeManager.badgeCountData.value ?: 0) > 0
        LogUtils.debug(TAG, "onMenuItemClick: hasUnreadMessages: $hasUnreadMessages")
        helper.markReadItem?.setEnable(hasUnreadMessages)
    }

    override fun onStart() {
        super.onStart()

        val activity = activity
        // Tabs are refreshed only when the host is ObnoNixSettingsActivity and its tabController
        // is non-null.
        if (activity is ObnoNixSettingsActivity) {
            val tabController = activity.tabController
            tabController?.refresh()
        }
    }

    class ViewModelAdapterPair(
        val viewModel: SelectionState.SelectionViewModel,
        val adapter: ConversationListAdapter
    )

    interface EditModeListener {
        fun onEditModeChanged(isEditMode: Boolean)
    }

    companion object {
        private const val TAG = "ConversationListFragment"
        const val REQUEST_CODE: Int = 0

        @JvmStatic
        fun refreshConversations(fragment: ConversationListFragment, context: Context?) {
            context?.also { ctx ->
                fragment.lifecycle.coroutineScope.launch(Dispatchers.IO) {
                    ConversationEntriesLoader(ctx, fragment)()
                }
            }
        }

        private fun notifyQuery(fragment: ConversationListFragment, scene: String) {
            // The application context is used so the delayed task does not hold the activity
            // context.
            val context = fragment.context?.applicationContext
            if (context != null) {
                LogUtils.debug(TAG, "notifyToQuery: $scene")
                // Drop any pending query and schedule a new one after a short delay.
                BackgroundWorkHandler.cancel(-2)
                BackgroundWorkHandler.postDelayed(-2, 200L) {
                    refreshConversations(fragment, context)
                }
            } else {
                LogUtils.warn(TAG, "onChange: context null.")
            }
        }
    }
}
