/*
 * Shows one conversation's message list. onCreate reads the conversation uri and device ids from
 * the arguments. onCreateView builds the toolbar, the list, the selection state and the input
 * panel, and onDestroy tears dialogs, popups, observers and callbacks back down. Reloads go
 * through notifyToQuery, which debounces onto BackgroundWorkHandler under the shared key -1 and is
 * triggered by the messages content observer and by contact changes. MessageClickHandler turns
 * bubble gestures into selection toggles, resend dialogs, error tooltips, image viewing, audio
 * playback and context menus, while MessageSendCallback turns MessageSender events into database
 * writes and main-thread UI updates.
 */
package app.conversation.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.window.OnBackInvokedCallback

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.coui.appcompat.darkmode.COUIDarkModeUtil
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.poplist.COUIPopupListWindow
import com.coui.appcompat.tooltips.COUIToolTips
import com.coui.appcompat.version.COUIVersionUtil
import com.oplus.anim.EffectiveAnimationView
import com.oplus.fenlevia.R
import com.oplus.fenlevia.conversation.ui.FullImageViewActivity
import com.oplus.fenlevia.conversation.ui.viewmodel.ConversationViewModel
import com.oplus.fenlevia.conversation.ui.widget.CustomLinearLayoutManager
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.OnBackInvokedCallbackUtils
import com.oplus.fenlevia.utils.VoiceCallHelper
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.utils.MainThreadUtils
import com.oplus.fenlevia.utils.observe
import com.oplus.fenlevia.utils.observeWhenStarted

import app.navigation.style.NavigationBarObserver
import app.voice.AudioPlayManager
import app.devicecache.RemoteBatteryInfoCache
import app.devicecache.SendersCache
import conversationvm.ConversationViewModelFactory
import app.db.DbUtils
import app.obnonix.ObnoNixData
import app.desktopicon.DialogClickListener
import app.audio.AudioPlayer
import app.audio.BackgroundWorkHandler
import app.audio.PopupListItemFactory
import app.audio.RemoteSenderInfoUtils
import app.audio.TimeFormatHelper
import app.fenlevia.util.LogUtils
import app.conversation.diff.MessageListAdapter
import app.message.binding.ConversationListBinding
import app.voicepanel.BatteryDrawable
import app.voicepanel.MessageInputLayoutController
import messageinput.MessageListItemDecoration
import app.voicepanel.RecyclerViewInputLinkage
import app.conversation.menu.MessageContextMenu
import app.conversation.menu.MessageListOptionMenu
import app.conversation.menu.PopupDismissListener
import app.conversation.ContactInfo2
import app.conversation.ConversationState
import app.conversation.Message2
import app.conversation.DeviceInfo
import app.fenlevia.network.ObnoNixUris
import app.fenlevia.network.DelayedReleaseTask
import app.fenlevia.network.MessageSender
import app.message.model.AudioMessage
import app.message.model.CallMessage
import app.message.model.PictureMessage
import app.message.model.TextMessage
import app.photo.MediaFileHelper
import photopicker.PhotoPicker

import java.io.FileDescriptor
import java.io.PrintWriter
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Also serves as the toolbar's menu click listener, registered in onCreateView. deviceId and
 * realDeviceId start empty and are only filled from the arguments in onCreate, so methods that
 * depend on them test for empty first.
 */
class MessageListFragment : Fragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Scoped to the activity, so fragments of the same activity share one ConversationViewModel;
     * the factory, and with it this fragment's arguments, is only used when that view model is
     * first created.
     */
    private val viewModelLazy = activityViewModels<ConversationViewModel> {
        ConversationViewModelFactory(arguments, requireActivity().application)
    }

    /**
     * Built on the first getAudioPlayer call and bound to the application context rather than the
     * activity.
     */
    private val audioPlayerLazy = lazy { AudioPlayer(requireContext().applicationContext) }
    /**
     * Back callback that closes the option-menu popup; onMenuItemClick registers it only while
     * that popup is showing.
     */
    val optionMenuCallback = OnBackInvokedCallback {
        LogUtils.debug("MessageListFragment", "optionMenu callback create")
        messageListOptionMenu?.dismissPopup()
    }
    /**
     * Only the ringing state acts, posting a TextDrawableResetRunnable with argument 1 through
     * runOnUiThread; every other state is only logged. onDestroy unregisters this object from
     * TelephonyManager.
     */
    val telephonyCallback: TelephonyCallback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            LogUtils.info("MessageListFragment", "onCallStateChanged: $state")
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                activity?.runOnUiThread(TextDrawableResetRunnable(this@MessageListFragment, 1))
            }
        }
    }
    /**
     * Delivered on the main looper. onCreate registers it for the messages uri without
     * descendants, and every change triggers a debounced reload through notifyToQuery.
     */
    val conversationObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uris: Collection<Uri>, flags: Int) {
            super.onChange(selfChange, uris, flags)
            LogUtils.debug("MessageListFragment", "onChange: $selfChange, $flags, $uris")
            notifyToQuery("ConversationChanged")
        }
    }
    /**
     * Kept in a field so onDestroy can pass this same instance to
     * MainThreadUtils.mainHandler.removeCallbacks.
     */
    @JvmField val delayedRunnable = TextDrawableResetRunnable(this, 0)
    /**
     * Last ACTION_DOWN position, written by dispatchTouchEvent and read by onLongClick to place
     * the context menu where the finger went down.
     */
    val point = Point()
    var isStarted = true
    /**
     * Written as true by MessageSendCallback on progress and on failure, hence volatile.
     */
    @Volatile
    var needsRefresh = true
    var deviceId = ""
    /**
     * Starts from the extra_br_real_device_id argument; onMessageInfo replaces it with a non-empty
     * id reported by the peer, which can turn a temporary conversation into a valid one for
     * isValidConversation.
     */
    var realDeviceId = ""
    var pendingText = ""
    var receiver: ContactInfo2? = null
    lateinit var adapter: MessageListAdapter
    var cachedConversationId: Long? = null
    /**
     * Orientation and screen size in dp, seeded in onCreateView and compared in
     * onConfigurationChanged so the tooltip is dismissed only on a real layout change.
     */
    var lastOrientation: Int? = null
    var lastScreenWidthDp: Int? = null
    var lastScreenHeightDp: Int? = null
    @JvmField
    internal var dialIcon: BatteryDrawable? = null
    @JvmField var titleView: TextView? = null
    var deviceConnectionObserver: VoiceCallHelper? = null
    /**
     * Last draft written to the database. saveConversationDraft skips writing when the trimmed
     * input equals it, and updates it only after the update call returns without an exception.
     */
    @Volatile
    var draftText = ""
    /**
     * When true, onStop notifies observers of this conversation's uri.
     */
    var conversationChanged: Boolean? = null
    /**
     * At most one resend dialog is held: onResend dismisses the previous one before storing the
     * new one, and onDestroy dismisses it.
     */
    var resendDialog: AlertDialog? = null
    var secondaryDialog: AlertDialog? = null
    var messageListOptionMenu: MessageListOptionMenu? = null
    var messageContextMenu: MessageContextMenu? = null
    lateinit var binding: ConversationListBinding
    var inputPanelController: MessageInputLayoutController? = null
    internal var selectionManager: MessageListState<Message2>? = null
    var recyclerScroller: RecyclerViewInputLinkage? = null
    var layoutManager: CustomLinearLayoutManager? = null
    var footerHintView: TextView? = null
    /**
     * Created on demand by onShowFailedInfo and then reused; it is dismissed on stop, on a
     * layout-changing configuration change and on destroy.
     */
    var tooltip: COUIToolTips? = null
    var tipOffsetY = 0
    var hasLoaded = false
    var isTopTipsVisible = false
    @JvmField
    var toolbarHelper: NavigationBarObserver? = null

    /**
     * Id of the conversation currently on screen. onCreate sets it from the uri, onResume from the
     * view model, onStop resets it to 0, and onProgress passes the assigned id to
     * SetStaticLongRunnable.
     */
    companion object {
        @Volatile
        @JvmField
        var lastConversationId: Long? = null
    }

    // Shows the "temporary draft" footer while the conversation has no real device id yet.
    fun updateTempDraftHint(context: Context) {
        // The footer is inflated and added once and afterwards only its visibility changes, so
        // repeated calls never add a second footer.
        if (!isValidConversation()) {
            if (footerHintView == null) {
                val recyclerView = binding.conversationList
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.message_conversation_list_footer_hint, binding.conversationList, false)
                    .also {
                        footerHintView = it as? TextView
                        footerHintView?.setText(context.getString(R.string.temp_draft_will_be_clear_on_exit))
                    }
                recyclerView.addFooterView(view)
            }
            footerHintView?.visibility = View.VISIBLE
        } else {
            footerHintView?.visibility = View.GONE
        }
    }

    /**
     * Puts the current device ids into a DeviceInfo, plus the device's nickname when it is found
     * among ObnoNixData.nearDevices, and hands the message to MessageSender with a new
     * MessageSendCallback for this fragment. The target falls back to SendersCache.unknownSender
     * both when no receiver is set and when the receiver's id is not cached.
     */
    fun internalSendMessage(context: Context, message: Message2) {
        val params = DeviceInfo()
        params.deviceId = deviceId
        // Copied into a local so the lambda compares against one fixed value instead of the
        // mutable field.
        val currentDeviceId = deviceId
        params.deviceName = ObnoNixData.nearDevices.value?.firstOrNull { it.deviceId == currentDeviceId }?.nickName
        params.brRealDeviceId = realDeviceId
        Message2.nextId = message.conversationId
        val currentReceiver = receiver
        val target = if (currentReceiver != null) {
            SendersCache.getSenderById(currentReceiver.id) ?: SendersCache.unknownSender
        } else {
            SendersCache.unknownSender
        }
        LogUtils.debug("MessageListFragment", "internalSendMessage: receiver: ${target.id}, is contact: ${target.isContact()}, deviceId: $deviceId, messageId: ${message.id}, type: ${message.type}")
        MessageSender.sendMessage(context, MessageSendCallback(this), message, params, target)
    }

    /**
     * Does nothing without a device id. Otherwise createMessage(2, ...) builds the PictureMessage
     * for the current conversation before picking, so PhotoPickedHandler can complete it.
     * takePhoto selects camera capture, which also receives a ReleaseSpinnerAction, over gallery
     * picking.
     */
    fun pickPhotoAndSend(takePhoto: Boolean) {
        val activity = activity ?: return
        if (TextUtils.isEmpty(deviceId)) {
            LogUtils.error("MessageListFragment", "pickPhotoAndSend: No op for no device id.")
            return
        }
        val picture = MessageSender.createMessage(2, getConversationViewModel().conversationId) as PictureMessage
        val onPicked = PhotoPickedHandler(picture, activity, this)
        if (takePhoto) {
            PhotoPicker.takePhoto(activity, picture, onPicked, ReleaseSpinnerAction(this))
        } else {
            PhotoPicker.pickPicture(activity, onPicked)
        }
    }

    /**
     * Stops playback only while it is running, then snaps the adapter's playing animation to its
     * end frame and clears the playing message, so no bubble keeps animating. Any exception is
     * logged at info level and swallowed.
     */
    fun stopAudioPlay() {
        val result = runCatching {
            if (getAudioPlayer().isPlaying) {
                getAudioPlayer().stop()
                val playingView = adapter.playingAnimationView
                playingView?.setProgress(1.0f)
                playingView?.cancelAnimation()
                adapter.setPlayingAudioMessageId(null, null)
            } else {
                LogUtils.info("MessageListFragment", "audioPlayer is not playing")
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            LogUtils.info("MessageListFragment", "stopAudioPlay error: ${error.message}")
        }
    }

    /**
     * A known state sets the dial item from state.showDial and clears the title's start drawable.
     * Null shows the dial item and puts dialIcon back as the title's start drawable.
     */
    fun updateDialAndBatteryMenuVisibility(state: ConversationState?) {
        LogUtils.debug("MessageListFragment", "updateDialAndBatteryMenuVisibility : $state")
        if (state != null) {
            binding.toolbarBinding.toolbar.menu?.findItem(R.id.menu_dial)?.isVisible = state.showDial
            titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.toolbarBinding.toolbar.menu?.findItem(R.id.menu_dial)?.isVisible = true
            titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(dialIcon, null, null, null)
        }
    }

    /**
     * After the default fragment dump, prints the input panel controller's state and preState when
     * a controller exists.
     */
    override fun dump(prefix: String, descriptor: FileDescriptor?, writer: PrintWriter, ss: Array<out String>?) {
        super.dump(prefix, descriptor, writer, ss)
        inputPanelController?.let { println("state : ${it.state}, preState: ${it.preState}") }
    }

    fun getAudioPlayer(): AudioPlayer = audioPlayerLazy.value

    fun getConversationViewModel(): ConversationViewModel = viewModelLazy.value

    /** Keeps the window-relative point of each touch down, where the long-press menu opens. */
    fun dispatchTouchEvent(event: MotionEvent?) {
        // Only ACTION_DOWN updates the point, so move and up events leave the press position
        // intact for a following long press.
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            point.set(event.x.toInt(), event.y.toInt())
        }
    }

    /** Back leaves selection mode first; true when it was consumed. */
    fun onBackPressed(): Boolean {
        // Leaves selection mode through the adapter's view model and notifies listeners, the same
        // pair of calls the cancel menu item uses.
        if (getConversationViewModel().editMode.state.value) {
            adapter.viewModel.setSelectionMode(false)
            adapter.viewModel.notifySelectionModeChanged(false)
            return true
        }
        return false
    }

    fun isValidConversation(): Boolean {
        // For example, "" and "tmp" are invalid and any other non-empty id is valid; the result
        // decides the temporary-draft footer and whether a draft is saved.
        val isValid = realDeviceId.length > 0 && realDeviceId != "tmp"
        Log.d("MessageListFragment", "isValidConversation: $isValid")
        return isValid
    }

    /**
     * Only an existing conversation (id above 0) is marked as read, 10 ms later, using the
     * application context.
     */
    fun scheduleBackgroundTask() {
        val context = activity?.applicationContext ?: return
        if (getConversationViewModel().conversationId > 0L) {
            BackgroundWorkHandler.schedule(ContextLaunchRunnable(context, this), 10L)
        }
    }

    /**
     * Debounces reloads: each call cancels the pending task with key -1 and reposts one 20 ms
     * later, so a burst of notifications less than 20 ms apart ends in a single query. onDestroy
     * cancels the same key, and the tag is only logged.
     */
    fun notifyToQuery(tag: String) {
        val context = context?.applicationContext ?: run {
            LogUtils.warn("MessageListFragment", "onChange: context null.")
            return
        }
        LogUtils.debug("MessageListFragment", "notifyToQuery: $tag")
        BackgroundWorkHandler.cancel(-1)
        BackgroundWorkHandler.postDelayed(-1, 20L, ContextLaunchRunnable(this, context))
    }

    /**
     * Places the call through VoiceCallHelper when the view model has device info; otherwise it
     * logs and shows result dialog 6.
     */
    fun dialDevice() {
        val conversationInfo = getConversationViewModel().deviceInfo
        if (conversationInfo != null) {
            deviceConnectionObserver?.placeVoiceCall(conversationInfo)
            return
        }
        LogUtils.warn("MessageListFragment", "deviceInfo is null")
        deviceConnectionObserver?.showResultDialog(6)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A change in orientation or in either screen dimension counts. A rotation from 411x891 dp
        // to 891x411 dp dismisses the tooltip, while a change that keeps orientation and size
        // leaves it.
        if (lastOrientation != newConfig.orientation || lastScreenWidthDp != newConfig.screenWidthDp || lastScreenHeightDp != newConfig.screenHeightDp) {
            lastOrientation = newConfig.orientation
            lastScreenWidthDp = newConfig.screenWidthDp
            lastScreenHeightDp = newConfig.screenHeightDp
            tooltip?.dismiss()
        }
    }

    /**
     * The view model and VoiceCallHelper become lifecycle observers first, then the ids are read
     * from the arguments. The adapter is created before the try block, so it exists even if a
     * later step throws. Inside the try, the first exception silently skips every remaining step:
     * content observer, time formatter, contact observer, background task and telephony
     * registration.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        lifecycle.addObserver(getConversationViewModel())
        val callHelper = VoiceCallHelper(requireContext())
        this.deviceConnectionObserver = callHelper
        lifecycle.addObserver(callHelper)
        val uri: Uri? = arguments?.getParcelable("conversation_uri", Uri::class.java)
        LogUtils.debug("MessageListFragment", "onCreate: uri: $uri")
        if (uri != null) {
            // ContentUris.parseId reads the last path segment, so a uri ending in /42 gives
            // conversation 42.
            getConversationViewModel().conversationId = ContentUris.parseId(uri)
            lastConversationId = getConversationViewModel().conversationId
        }
        val string = arguments?.getString("extra_device_id", "")
        this.deviceId = string ?: ""
        val string2 = arguments?.getString("extra_br_real_device_id", "")
        this.realDeviceId = string2 ?: ""
        // The adapter's callback stops this fragment's single audio player.
        this.adapter = MessageListAdapter(this, getConversationViewModel()) { getAudioPlayer().stop() }
        try {
            this.context?.contentResolver?.registerContentObserver(ObnoNixUris.MessagesUris.MESSAGES_URI, false, this.conversationObserver)
            val timeFormatHelper = TimeFormatHelper(requireActivity())
            lifecycle.addObserver(timeFormatHelper)
            this.adapter.timeFormatter = timeFormatHelper
            // After a contact change, a requery happens only when the cached sender for the
            // current receiver differs from the receiver held here, so changes to unrelated
            // contacts do not reload the list.
            SendersCache.contactsChangedLiveData.observe(this) { force ->
                if (force == true) {
                    LogUtils.debug("MessageListFragment", "SendersCache: hasContactsChanged.")
                    val receiver = this.receiver
                    if (receiver != null) {
                        val sender = SendersCache.getSenderById(receiver.id)
                        if (sender != null && ContactInfo2.isInfoChanged(sender, receiver)) {
                            this.notifyToQuery("SenderContactInfoChanged")
                        }
                    }
                }
            }
            this.scheduleBackgroundTask()
            // Runs on the IO dispatcher inside lifecycleScope and is cancelled with that scope if
            // the fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) { registerTelephonyCallbackCoroutine() }
        } catch (e: Throwable) {
        }
    }

    /**
     * Builds the view in a fixed order: the toolbar with title and option menu, then the list with
     * animator, layout manager, adapter and decoration, then status bar styling, menus, selection
     * state, input panel, and finally the data and state observers. The first message query is
     * launched on IO only after the adapter is attached to the list.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val binding = ConversationListBinding.inflate(inflater)
        this.binding = binding
        this.lastOrientation = resources.configuration.orientation
        this.lastScreenWidthDp = resources.configuration.screenWidthDp
        this.lastScreenHeightDp = resources.configuration.screenHeightDp
        val title = getConversationViewModel().argsRef.value.name
        // The subtitle variant depends on whether argsRef's contactId is 0 or below.
        val subtitle = ContactInfo2.getSubtitle(requireContext(), getConversationViewModel().argsRef.value.contactId <= 0L)
        val toolbar = binding.toolbarBinding.toolbar
        toolbar.title = title
        toolbar.subtitle = subtitle
        // The title view is taken as the toolbar's last child; if that child is not a TextView,
        // titleView stays null and the dial-icon updates in updateDialAndBatteryMenuVisibility
        // have no effect.
        this.titleView = toolbar.getChildAt(toolbar.childCount - 1) as? TextView
        toolbar.setIsTitleCenterStyle(false)
        // Clearing before inflating keeps the option items from being added twice when the view is
        // recreated.
        toolbar.clearMenu()
        toolbar.inflateMenu(R.menu.messages_option_menu)
        toolbar.setOnMenuItemClickListener(this)
        this.layoutManager = CustomLinearLayoutManager(requireContext())
        val animator = BubbleItemAnimator(requireContext(), this.binding)
        val rv = binding.conversationList
        rv.setItemAnimator(animator)
        rv.setLayoutManager(this.layoutManager)
        rv.setAdapter(this.adapter)
        val itemDecoration = MessageListItemDecoration(requireContext())
        rv.addItemDecoration(itemDecoration)
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 1 is RecyclerView's dragging state: dragging the list closes any open
                // long-press menu so it does not stay detached from its bubble.
                if (newState == 1) {
                    this@MessageListFragment.messageContextMenu?.dismissPopup()
                }
            }
        })
        val activity = requireActivity()
        val win = activity.window
        val decorView = activity.window.decorView
        // Draw behind a transparent status bar and pick light or dark status bar icons.
        decorView.setSystemUiVisibility(1024)
        win.setStatusBarColor(0)
        val vis = decorView.getSystemUiVisibility()
        val osVer = COUIVersionUtil.getOSVersionCode()
        val isWhiteStatus = activity.resources.getBoolean(com.android.incallui.R.bool.is_status_white)
        // Only OS version code 6 or higher, or 0, changes the icon flags. Night mode clears the
        // two light flags, and otherwise isWhiteStatus chooses which of the two other flags is
        // added.
        if (osVer >= 6 || osVer == 0) {
            win.addFlags(Int.MIN_VALUE)
            decorView.setSystemUiVisibility(
                if (COUIDarkModeUtil.isNightMode(activity)) {
                    vis and 8192.inv() and 16.inv()
                } else if (!isWhiteStatus) {
                    vis or 8192
                } else {
                    vis or 256
                }
            )
        }
        // Shared by the context menu and the option menu: it disables text input, then enters
        // selection mode and notifies listeners, in that order.
        val onSelectionStart: () -> Unit = {
            inputPanelController?.setInputEnabled(false)
            val sel = adapter.viewModel
            sel.setSelectionMode(true)
            sel.notifySelectionModeChanged(true)
        }
        messageContextMenu = MessageContextMenu(activity, onSelectionStart)
        messageListOptionMenu = MessageListOptionMenu(activity, getConversationViewModel(), onSelectionStart)
        val navView = this.binding.navigationView
        navView.inflateMenu(R.menu.delete_action_menu)
        navView.setOnItemSelectedListener(DeleteMenuItemSelectedListener(this, activity))
        val listRV = this.binding.conversationList
        val selectAnimation = SelectionCallbacks(this)
        // Given the same title, subtitle and menu resources as the toolbar and navigation view
        // above, with no selection active at start.
        val messageListState = MessageListState<Message2>(activity, getConversationViewModel(), toolbar, navView, listRV, selectAnimation)
        messageListState.title = title
        messageListState.subtitle = subtitle
        messageListState.selectMenuRes = R.menu.cancel_select_menu
        messageListState.bottomMenuRes = R.menu.delete_action_menu
        messageListState.normalMenuRes = R.menu.messages_option_menu
        messageListState.selectionOffset = 0
        messageListState.restoreMenuOnExit = true
        messageListState.isInSelection = false
        val selState = messageListState.viewModel
        val modeFlow = selState.editMode.state
        val stateOwner = messageListState.fragment
        val modeUpdater = ToolbarSelectionUpdater(messageListState)
        // Edit mode is observed from CREATED, while the selected-count and select-all flows wait
        // for STARTED, so those two only update the toolbar while the fragment is started.
        modeFlow.observe(stateOwner, Lifecycle.State.CREATED) { modeUpdater(it) }
        val statsHolder = selState.selection
        val countFlow = SelectCountFlow(statsHolder.state)
        val titleUpdater = SelectionTitleUpdater(messageListState)
        countFlow.observe(stateOwner, Lifecycle.State.STARTED) { titleUpdater(it) }
        val allFlow = SelectAllFlow(statsHolder.state)
        val allUpdater = SelectAllMenuUpdater(messageListState)
        allFlow.observe(stateOwner, Lifecycle.State.STARTED) { allUpdater(it) }
        this.selectionManager = messageListState
        // Its two actions stop audio and react to account mode changes; RecyclerViewInputLinkage
        // then ties the list to this controller.
        val controller = MessageInputLayoutController(requireActivity(), this.binding, AudioStopAction(this), AccountModeChangeAction(this))
        this.inputPanelController = controller
        this.recyclerScroller = RecyclerViewInputLinkage(activity, controller, this.binding.conversationList)
        val cacheContext = requireContext()
        // First load, on IO with the flag true; later reloads go through notifyToQuery.
        lifecycle.coroutineScope.launch(Dispatchers.IO) { QueryConversationMessages(this@MessageListFragment, cacheContext, true)() }
        val tipAction = ConversationTipAction(this)
        getConversationViewModel().stateRef.observeWhenStarted(this) { tipAction(it) }
        val nameAction = RemoteDisplayNameAction(this)
        getConversationViewModel().argsRef.observeWhenStarted(this) { nameAction(it) }
        // Only with a device id. A cached battery entry at least 600000 ms (10 minutes) old is
        // dropped and the live data set to null, so a stale level is not shown. For example, an
        // entry stamped 11 minutes ago is cleared, while one 9 minutes old is published as is.
        if (deviceId.length > 0) {
            val curDeviceId = deviceId
            val forwarder = ProgressChangeObserver(0, this)
            LogUtils.info("RemoteBatteryInfoCache", "observer deviceId = $curDeviceId")
            RemoteBatteryInfoCache.selectedDeviceId = curDeviceId
            val m = RemoteBatteryInfoCache.levels
            val battery = m[curDeviceId]
            val liveData = RemoteBatteryInfoCache.batteryLevelLiveData
            if (battery != null && System.currentTimeMillis() - battery.timeStamp >= 600000L) {
                m[curDeviceId] = null
                liveData.value = null
            } else {
                liveData.value = battery
            }
            // Each level, or null, is forwarded to a ProgressChangeObserver created with 0.
            liveData.observe(this) { forwarder.onChanged(it?.level) }
        }
        // The mode and region observers use viewLifecycleOwner and stop with the view, while the
        // state, args and battery observers above are bound to the fragment itself.
        getConversationViewModel().modeLiveData.observe(viewLifecycleOwner, Observer(AccountModeChangeAction(this)))
        val regionAction = RegionSupportAction(this)
        getConversationViewModel().regionRef.observeWhenStarted(viewLifecycleOwner) { regionAction(it) }
        return this.binding.root
    }

    /**
     * Teardown order: navigation helper, both dialogs, both popup menus with their dialogs, the
     * delayed runnable, the back callbacks and the input panel's manager callback, then the
     * guarded block, and last the audio player. Inside the try, the first exception silently skips
     * the remaining steps; the audio player's destroy sits outside it and still runs in that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        toolbarHelper?.detach()
        val d = resendDialog
        d?.dismiss()
        val sec = secondaryDialog
        sec?.dismiss()
        val optionMenu = messageListOptionMenu
        if (optionMenu != null) {
            optionMenu.dismissPopup()
            val alert = optionMenu.dialog
            alert?.dismiss()
            // Cleared after dismissing so the menu no longer holds a dismissed dialog.
            optionMenu.dialog = null
        }
        val contextMenu = messageContextMenu
        if (contextMenu != null) {
            contextMenu.dismissPopup()
            val alert2 = contextMenu.dialog
            alert2?.dismiss()
            contextMenu.dialog = null
        }

        MainThreadUtils.mainHandler.removeCallbacks(delayedRunnable)
        OnBackInvokedCallbackUtils.unregisterOnBackInvokedCallback(activity, optionMenuCallback)
        val ctrl = inputPanelController
        if (ctrl != null) {
            OnBackInvokedCallbackUtils.unregisterOnBackInvokedCallback(ctrl.context, ctrl.backCallback)
            OplusObnoNixManager.instance.removeCallback(ctrl.obnoNixCallback)
        }
        try {
            BackgroundWorkHandler.cancel(-1)
            adapter.destroy()
            context?.contentResolver?.unregisterContentObserver(conversationObserver)
            tooltip?.dismiss()
            context?.getSystemService(TelephonyManager::class.java)?.unregisterTelephonyCallback(telephonyCallback)
        } catch (e: Throwable) {
        }
        getAudioPlayer().destroy()
    }

    /**
     * Returns true for each handled id and false only for unknown ids. menu_more toggles the
     * option popup: a showing popup is dismissed, otherwise a new popup with a single
     * delete-conversation item is built and shown under the toolbar button.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId: Int? = item?.itemId
        if (itemId == R.id.menu_more) {
            val optionMenu = messageListOptionMenu
            if (optionMenu != null) {
                var anchorView: View? = null
                // The anchor is the toolbar view with the item's id; it stays null if the activity
                // is gone.
                activity?.let { anchorView = it.findViewById(item!!.itemId) }
                val popup = optionMenu.popupWindow
                if (popup != null && popup.isShowing) {
                    optionMenu.dismissPopup()
                } else {
                    val menu = optionMenu
                    val items = menu.items
                    items.clear()
                    val act = menu.activity
                    val title = act.getString(R.string.menu_delete_conversation)
                    items.add(PopupListItemFactory.createListItem(title))
                    val listWindow = COUIPopupListWindow(act)
                    listWindow.setItemList(items)
                    listWindow.setDismissTouchOutside(true)
                    listWindow.setOnItemClickListener(menu.handler)
                    listWindow.setOffset(0, 0, 0, -act.resources.getDimensionPixelOffset(R.dimen.dp_8))
                    listWindow.setAlwaysBelowAnchor(true)
                    listWindow.setFocusable(false)
                    listWindow.show(anchorView)
                    menu.popupWindow = listWindow
                }
            }
            // Registered when a menu_more click leaves the popup showing. The popup's dismiss
            // listener and onDestroy unregister it, so back closes the popup only while it is shown.
            if (messageListOptionMenu?.popupWindow?.isShowing == true) {
                OnBackInvokedCallbackUtils.registerOnBackInvokedCallback(activity, optionMenuCallback)
            }
            // The dismiss listener is attached after every menu_more click to whichever popup is
            // current, so closing it by outside touch, item choice or back also unregisters the
            // back callback.
            val dismissBlock = messageListOptionMenu
            if (dismissBlock != null) {
                val popup = dismissBlock.popupWindow
                popup?.setOnDismissListener {
                    OnBackInvokedCallbackUtils.unregisterOnBackInvokedCallback(activity, optionMenuCallback)
                }
            }
        } else if (itemId == R.id.select_all) {
            if (getConversationViewModel().editMode.state.value) {
                val stats = getConversationViewModel().selection.state.value
                // Toggles between all and none: when every item is selected, select-all clears the
                // selection, otherwise it selects everything. With 3 of 5 selected it selects all
                // 5, and with 5 of 5 it clears. The payload makes bubbles rebind only their
                // selection state.
                val isAll = stats.selectedCount() == stats.totalCount
                val model = getConversationViewModel()
                model.selectAll(!isAll)
                val adapter2 = adapter
                adapter2.notifyItemRangeChanged(0, adapter2.getItemCount(), "selection_change")
            }
        } else if (itemId == R.id.cancel) {
            if (getConversationViewModel().editMode.state.value) {
                val sel = adapter.viewModel
                sel.setSelectionMode(false)
                sel.notifySelectionModeChanged(false)
            }
        } else if (itemId == R.id.menu_dial) {
            LogUtils.info("MessageListFragment", "click menu_dial")
            this.dialDevice()
        } else {
            LogUtils.warn("MessageListFragment", "Illegal menu id!")
            return false
        }
        return true
    }

    /**
     * Audio stops whenever the fragment leaves the foreground; onStop then resets the playing
     * bubble's animation.
     */
    override fun onPause() {
        super.onPause()
        if (getAudioPlayer().isPlaying) {
            LogUtils.debug("MessageListFragment", "onPause: stopping audio playback")
            getAudioPlayer().stop()
        }
    }

    /**
     * Marks this conversation as the one on screen and, on IO, cancels its notification. If the
     * feature is disabled and the state is not LOGIN_TIP, it stores the switch as off again and
     * moves the state to NEWORKLESS_SWITCH.
     */
    override fun onResume() {
        super.onResume()
        MessageListFragment.lastConversationId = getConversationViewModel().conversationId
        lifecycleScope.launch(Dispatchers.IO) {
            val act = activity
            val convId = getConversationViewModel().conversationId
            if (act != null) {
                val notifMgr = act.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                // The notification id is the conversation id as an Int under this tag, so
                // conversation 42 cancels notification 42.
                notifMgr?.cancel("Notification_FenleViaV2", convId.toInt())
                LogUtils.debug("NotificationHandler", "deleteCurrentConversationNotifications, conversationID: $convId")
            }
        }
        val ctx = context
        if (ctx != null && !OplusObnoNixManager.instance.isObnoNixEnable()
            && getConversationViewModel().stateRef.value != ConversationState.LOGIN_TIP) {
            Log.d("MessageListFragment", "onResume, set switch closed")
            val model2 = getConversationViewModel()
            LogUtils.debug("ConversationViewModel", "showOpenSwitchTip")
            OplusObnoNixManager.instance.setObnoNixEnable(false)
            model2.stateRef.value = ConversationState.NEWORKLESS_SWITCH
        }
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    /**
     * Saves the input as a draft, notifies the conversation uri with flags 8 when
     * conversationChanged is true, schedules the background task, resets lastConversationId to 0
     * and stops any playing voice animation, in that order.
     */
    override fun onStop() {
        super.onStop()
        val text = binding.headerBinding.inputEdit.getText()?.toString() ?: ""
        saveConversationDraft(text)
        if (conversationChanged == true) {
            val uris = ContentUris.withAppendedId(ObnoNixUris.ConversationsUris.CONVERSATIONS_URI, getConversationViewModel().conversationId)
            LogUtils.debug("MessageListFragment", "onStop: notifyChange: $uris")
            activity?.contentResolver?.notifyChange(uris, null, 8)
        }
        scheduleBackgroundTask()
        MessageListFragment.lastConversationId = 0L
        val playingView = adapter.playingAnimationView
        playingView?.setProgress(1.0f)
        playingView?.cancelAnimation()
        adapter.setPlayingAudioMessageId(null, null)
        isStarted = false
        tooltip?.dismiss()
    }

    /**
     * Requires an AppCompatActivity. The navigation bar color runnable is posted on the list, so
     * it runs later on the UI thread, and its flag is true when the region is supported.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val activity = getActivity() as? AppCompatActivity
        if (activity != null) {
            this.toolbarHelper = NavigationBarObserver(activity)
            val notSup = !OplusObnoNixManager.instance.isRegionNotSupport()
            this.binding.conversationList.post(NavigationBarColorRunnable(this, notSup))
        }
    }

    /**
     * Trims the text and writes it only when it differs from draftText, the conversation is valid
     * and its id is non-zero. The update runs on IO with draft_type 1 and draft_content, and
     * draftText changes only after the update returns, so a write that threw is tried again on the
     * next save. For example, "  hi " is saved as "hi", and a later "hi " is skipped.
     */
    fun saveConversationDraft(draft: CharSequence) {
        val newDraft = draft.trim().toString()
        if (this.draftText != newDraft) {
            lifecycleScope.launch(Dispatchers.IO) {
                val convId = getConversationViewModel().conversationId
                if (isValidConversation() && getConversationViewModel().conversationId != 0L) {
                    LogUtils.debug("MessageListFragment", "save draft")
                    val ctx = context
                    if (ctx != null) {
                        val onSaved = { draftText = newDraft }
                        val result = runCatching {
                            val uri = ContentUris.withAppendedId(ObnoNixUris.ConversationsUris.CONVERSATIONS_URI, convId)
                            val cv = ContentValues()
                            cv.put("draft_type", 1)
                            cv.put("draft_content", newDraft)
                            LogUtils.info("DbUtils", "updateConversationDraft: ${ctx.contentResolver.update(uri, cv, null)} ")
                            onSaved()
                        }
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            LogUtils.error("DbUtils", "updateConversationDraft: exception: $error ${error.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns bubble gestures into actions for one fragment and holds it strongly. It reads and
     * writes that fragment's resendDialog, tooltip, tipOffsetY, point and context menu.
     */
    class MessageClickHandler {

        constructor(viewModel: ConversationViewModel, adapter: MessageListAdapter, fragment: MessageListFragment) {
            this.viewModel = viewModel
            this.adapter = adapter
            this.fragment = fragment
        }

        fun checkPictureFileUri(message: PictureMessage, pos: Int): Boolean {
            val content = message.content
            val hasLocal = content != null && content.startsWith("file://", false) && content.contains(MediaFileHelper.getFallbackDir())
            if (!hasLocal) {
                val item = adapter.getMessage(pos)
                val old = item as? PictureMessage
                if (old != null && old.id == message.id) {
                    val oldFile = old.content
                    if (oldFile != null && oldFile.startsWith("file://", false) && oldFile.contains(MediaFileHelper.getFallbackDir())) {
                        message.content = old.content
                        return true
                    }
                }
                LogUtils.debug("MessageListFragment", "checkPictureFileUri: picture no local file uri: ${message.id}, ${message.content}, ${old?.id}, ${old?.content}")
                return false
            }
            return true
        }

        /**
         * Taps only matter in selection mode, where they toggle this message and rebind just its
         * selection state through the payload.
         */
        fun onItemClick(text: View, message: Message2, pos: Int) {
            LogUtils.warn("MessageListFragment", "onItemClick: message: ${message.id}")
            if (viewModel.editMode.state.value) {
                viewModel.toggleSelection(message)
                adapter.notifyItemChanged(pos, "selection_change")
            }
        }

        /**
         * Resend is offered only when the state allows it (or there is no state) and the message
         * is pending with a result code other than -3 or -4. A new dialog replaces any earlier
         * one, and its neutral button passes the message to MessageDialogClickListener through a
         * DialogClickListener created with 2.
         */
        fun onResend(view: View, message: Message2, pos: Int) {
            val state = viewModel.stateRef.value
            val exact = state?.canResend ?: true
            var payload = false
            if (exact) {
                // For example, a pending message with code -1 qualifies, while one with -3 does
                // not.
                val failed = message.isPending() && message.resultCode != -3 && message.resultCode != -4
                if (failed) {
                    payload = true
                }
            }
            LogUtils.debug("MessageListFragment", "onResend: message: ${message.id}, pos: $pos, canResend: $payload, resultCode: ${message.resultCode}")
            if (payload) {
                val owner = fragment
                val actv = owner.activity ?: return
                val sub = MessageDialogClickListener(actv, owner, message)
                owner.resendDialog?.dismiss()
                val dialog = COUIAlertDialogBuilder(actv)
                dialog.setTitle(actv.getString(R.string.resend_message_v2))
                dialog.setNeutralButton(actv.getString(R.string.resend_v2), DialogClickListener(2, sub))
                dialog.setNegativeButton(R.string.bt_multi_cancel) { _, _ -> }
                owner.resendDialog = dialog.show()
            }
        }

        /**
         * Only for messages with a send error. One tooltip is reused: it is dismissed first,
         * filled with the error text for the result code, and shown at the tapped view, moved up
         * by tipOffsetY pixels.
         */
        fun onShowFailedInfo(view: View, message: Message2) {
            val info = message.hasSendError()
            LogUtils.debug("MessageListFragment", "onShowFailedInfo: message: ${message.id}, hasFailedReasonInfo: $info")
            if (info) {
                val owner = fragment
                owner.tooltip?.dismiss()
                val actv = owner.activity ?: return
                if (owner.tooltip == null) {
                    val tips = COUIToolTips(actv, 1)
                    tips.setDismissOnTouchOutside(true)
                    tips.setInputMethodMode(2)
                    owner.tooltip = tips
                    val dp = actv.resources.displayMetrics.density
                    // Converts dp to px once, when the tooltip is created. An offset of 4 at
                    // density 2.75 becomes (11.0 + 0.5).toInt() = 11, and the initial 0 stays 0.
                    owner.tipOffsetY = ((owner.tipOffsetY * dp) + 0.5f).toInt()
                }
                val text = Message2.MessageFactory.getErrorMessage(message.resultCode, actv)
                if (text != null) {
                    val tooltip = owner.tooltip
                    if (tooltip != null) {
                        tooltip.setContent(text)
                        tooltip.showWithDirection(view, 128, true, 0, -owner.tipOffsetY)
                    }
                }
            }
        }

        /**
         * Dispatches by message type. Pictures with a local file open full screen, audio toggles
         * playback, call messages dial when the region is supported, and other types do nothing.
         */
        fun onViewClick(view: View, message: Message2, pos: Int) {
            LogUtils.debug("MessageListFragment", "onViewClick: message: ${message.id}")
            if (message is PictureMessage) {
                if (checkPictureFileUri(message, pos)) {
                    val loc = IntArray(2)
                    view.getLocationOnScreen(loc)
                    // The bubble's screen bounds become the viewer's start position and size, and
                    // overridePendingTransition(0, 0) turns off the activity's own transition.
                    val rect = Rect(loc[0], loc[1], view.measuredWidth + loc[0], view.measuredHeight + loc[1])
                    LogUtils.debug("MessageListFragment", "onViewClick: picture uri: ${message.content}")
                    val uri = message.content
                    val ctx = view.context
                    val intent = Intent(ctx, FullImageViewActivity::class.java)
                    intent.putExtra("image_url", uri)
                    intent.putExtra("scale_up_animation", true)
                    intent.putExtra("start_x_extra", rect.left)
                    intent.putExtra("start_y_extra", rect.top)
                    intent.putExtra("start_width_extra", rect.width())
                    intent.putExtra("start_height_extra", rect.height())
                    CommonUtils.startActivitySafely(ctx, intent)
                    val act = ctx as? Activity
                    act?.overridePendingTransition(0, 0)
                    return
                }
                LogUtils.warn("MessageListFragment", "onViewClick: picture uri is null.")
                return
            }
            val owner = fragment
            if (message is AudioMessage) {
                val animationView = view.findViewById<EffectiveAnimationView>(R.id.voice_msg_animation_view)
                val listener = AudioPlayStateListener(this)
                val audio = owner.getAudioPlayer()
                val uriStr = message.content
                var st = false
                if (!audio.initialized) {
                    LogUtils.warn("AudioPlayer", "startPlay init state is fail")
                } else {
                    val result = runCatching {
                        // Tapping the audio that is already loaded stops it: any AudioPlayManager
                        // listener is told to stop, playback stops and the player resets, which
                        // yields false. A different uri starts playing and yields true. An
                        // exception also resets the player and counts as false.
                        if (audio.currentPath == uriStr) {
                            LogUtils.info("AudioPlayer", "same audio uri")
                            val apm = AudioPlayManager.getInstance()
                            val clip = apm.listener
                            if (clip != null && apm.playingUri != null) {
                                clip.onStop()
                            }
                            apm.stopPlayback()
                            audio.reset()
                            false
                        } else {
                            audio.currentPath = uriStr
                            val uri = Uri.parse(uriStr)
                            audio.play(uri, listener)
                            true
                        }
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        LogUtils.error("AudioPlayer", "startPlay fail $error ${error.message}")
                        audio.reset()
                    }
                    st = result.getOrDefault(false)
                }
                val aad = adapter
                // True makes this bubble the playing one: the previous animation snaps to its end
                // frame and stops before the new one starts, so only one bubble animates. False
                // clears the playing state entirely.
                if (st) {
                    aad.setPlayingAudioMessageId(message.id, pos)
                    val previous = aad.playingAnimationView
                    previous?.setProgress(1.0f)
                    previous?.cancelAnimation()
                    animationView?.playAnimation()
                    aad.playingAnimationView = animationView
                } else {
                    aad.setPlayingAudioMessageId(null, null)
                    val previous = aad.playingAnimationView
                    previous?.setProgress(1.0f)
                    previous?.cancelAnimation()
                    aad.playingAnimationView = null
                }
            } else if (message is CallMessage && !OplusObnoNixManager.instance.isRegionNotSupport()) {
                owner.dialDevice()
            }
        }

        /**
         * Only outside selection mode. It marks the bubble selected and toggles the context menu:
         * a showing menu is closed, otherwise a new one lists delete, plus save for pictures or
         * copy for text messages. The menu's dismiss listener clears the selected state again.
         */
        fun onLongClick(view: View, message: Message2, pos: Int) {
            LogUtils.warn("MessageListFragment", "onLongClick: message: ${message.id}")
            if (!viewModel.editMode.state.value) {
                val isPic = message is PictureMessage
                if (isPic) {
                    // The result is only logged, but the check may still copy a local uri into the
                    // message.
                    LogUtils.warn("MessageListFragment", "onViewLongClick: has picture uri: ${checkPictureFileUri(message as PictureMessage, pos)}")
                }
                view.isSelected = true
                val owner = fragment
                val contextMenu = owner.messageContextMenu
                if (contextMenu != null) {
                    val pt = owner.point
                    val dismissBlock: () -> Unit = { view.isSelected = false }
                    contextMenu.pictureSource = message
                    val popupWin = contextMenu.popupWindow
                    if (popupWin != null && popupWin.isShowing) {
                        dismissBlock()
                        contextMenu.dismissPopup()
                    } else {
                        val items = contextMenu.items
                        items.clear()
                        val actv = contextMenu.activity
                        items.add(PopupListItemFactory.createListItem(actv.getString(R.string.menu_delete_v2)))
                        if (isPic) {
                            items.add(PopupListItemFactory.createListItem(actv.getString(R.string.menu_save_v2)))
                        } else if (message is TextMessage) {
                            items.add(PopupListItemFactory.createListItem(actv.getString(R.string.menu_copy_v2)))
                        }
                        val liw = COUIPopupListWindow(actv)
                        liw.setItemList(items)
                        liw.setInputMethodMode(2)
                        liw.setDismissTouchOutside(true)
                        liw.setOnItemClickListener(contextMenu.handler)
                        liw.setOnDismissListener(PopupDismissListener(dismissBlock))
                        val anchorLoc = contextMenu.location
                        view.getLocationInWindow(anchorLoc)
                        // The touch point relative to the bubble is the last touch-down position
                        // minus the bubble's window position. A touch at (500, 1200) on a bubble
                        // at (300, 1000) shows the menu at (200, 200). A zero or negative result
                        // on either axis falls back to showing below the bubble.
                        val rx = PointF(pt.x.toFloat() - anchorLoc[0], pt.y.toFloat() - anchorLoc[1]).x.toInt()
                        view.getLocationInWindow(anchorLoc)
                        val ry = PointF(pt.x.toFloat() - anchorLoc[0], pt.y.toFloat() - anchorLoc[1]).y.toInt()
                        if (rx > 0 && ry > 0) {
                            liw.show(view, rx, ry)
                        } else {
                            liw.setOffset(0, 0, 0, -actv.resources.getDimensionPixelOffset(R.dimen.dp_8))
                            liw.setAlwaysBelowAnchor(true)
                            liw.show(view)
                        }
                        contextMenu.popupWindow = liw
                    }
                }
            }
        }

        val viewModel: ConversationViewModel
        val adapter: MessageListAdapter
        val fragment: MessageListFragment
    }

    /**
     * Receives one send's events on the application context and holds the fragment only weakly.
     * Each event updates the database or the view model where needed, then posts its own code to
     * the main thread through postUpdate, and it does so only after getFragment returns a
     * fragment.
     */
    class MessageSendCallback : MessageSender.DeviceEventAdapter {

        constructor(fragment: MessageListFragment) : super(fragment.requireContext().applicationContext) {
            this.fragmentRef = WeakReference(fragment)
        }

        override fun onProgress(messageId: Long, conversationId: Long) {
            // Sets a 60000 ms (one minute) timeout keyed by the message id as an Int;
            // onMessageInfo and onStatusChanged cancel the same key once the send settles.
            BackgroundWorkHandler.postDelayed(messageId.toInt(), 60000L, DelayedReleaseTask(this, messageId))
            val frag = getFragment() ?: return
            // A new conversation (id 0) takes the id assigned by the sender, so later queries and
            // draft saves use it.
            if (frag.getConversationViewModel().conversationId == 0L) {
                frag.getConversationViewModel().conversationId = conversationId
            }
            LogUtils.debug("MessageListFragment", "onSending: messageId: $messageId, conversationId: $conversationId")
            this.postUpdate(102, messageId)
            frag.needsRefresh = true
            frag.activity?.runOnUiThread(SetStaticLongRunnable(conversationId))
        }

        override fun onDelivered(messageId: Long) {
            LogUtils.debug("MessageListFragment", "onPrepare: messageId: $messageId")
            if (getFragment() != null) {
                postUpdate(101, messageId)
            }
        }

        override fun onRead(messageId: Long) {
            LogUtils.debug("MessageListFragment", "onSentOut: messageId: $messageId")
            if (getFragment() != null) {
                postUpdate(103, messageId)
            }
        }

        /**
         * Cancels the timeout, then resolves the sender id from the number, first through
         * SendersCache and then through the database. A positive id that differs from the recorded
         * sender is stored with the message state, and the conversation for deviceId is updated to
         * that sender. The participant info and realDeviceId are updated, and the temporary-draft
         * footer is refreshed on the UI thread.
         */
        override fun onMessageInfo(messageId: Long, senderId: Long, number: String, deviceId: String?, realDeviceId: String?) {
            BackgroundWorkHandler.cancel(messageId.toInt())
            val senderContact = SendersCache.getSenderByNumber(number)
            val ctx = context
            val senderIdVal: Long
            if (senderContact != null) {
                senderIdVal = senderContact.id
            } else {
                val newContact = ContactInfo2()
                newContact.number = number
                senderIdVal = DbUtils.querySenderIdByNumber(ctx, newContact)
            }
            var mismatch: Long? = null
            // For example, a message recorded with sender 7 whose number resolves to 9 sets
            // mismatch to 9; a resolution of 0 or below, or of 7, leaves it null.
            if (senderIdVal > 0L && senderId != senderIdVal) {
                LogUtils.warn("MessageSender", "onReached: messageId: $messageId, sender id changed: $senderId -> $senderIdVal")
                mismatch = senderIdVal
                val changedSender = SendersCache.getSenderById(mismatch)
                if (changedSender != null && deviceId != null) {
                    val conv = DbUtils.getConversationByDeviceId(ctx, deviceId)
                    if (conv != null) {
                        LogUtils.debug("MessageSender", "onReached: update conversation current sender.")
                        RemoteSenderInfoUtils.updateSender(changedSender, conv, false, true, "outgoing")
                    }
                }
            }
            DbUtils.updateMessageState(context, messageId, 0, 0, mismatch)
            DbUtils.updateParticipantInfo(ctx, deviceId, realDeviceId, null)
            LogUtils.debug("MessageListFragment", "onReached: messageId: $messageId, senderId: $senderId, deviceId: $deviceId, realDeviceId: ${LogUtils.maskString(realDeviceId)}")
            val frag = getFragment() ?: return
            postUpdate(104, messageId)
            if (!realDeviceId.isNullOrEmpty()) {
                frag.realDeviceId = realDeviceId
            }
            val activity = frag.activity
            activity?.runOnUiThread {
                // Fetches the fragment again inside the runnable, since it may be detached by the
                // time the UI thread runs it.
                getFragment()?.updateTempDraftHint(activity)
            }
        }

        /**
         * Cancels the timeout and writes the message state as -1 with the status before checking
         * the fragment, so the database is updated even when the fragment is gone. Status -11
         * posts a different update code from every other status.
         */
        override fun onStatusChanged(status: Int, messageId: Long) {
            BackgroundWorkHandler.cancel(messageId.toInt())
            LogUtils.debug("MessageSender", "onSendFailed: messageId: $messageId, code: $status")
            DbUtils.updateMessageState(context, messageId, -1, status, null)
            LogUtils.info("MessageListFragment", "onSendFailed $messageId $status")
            val frag = getFragment() ?: return
            frag.needsRefresh = true
            if (status == -11) {
                postUpdate(106, messageId)
            } else {
                postUpdate(105, messageId)
            }
        }

        /**
         * Null when the fragment has been collected or is no longer added; callers then skip their
         * UI work.
         */
        fun getFragment(): MessageListFragment? {
            val ref = fragmentRef
            val fragment = ref.get()
            if (fragment != null && fragment.isAdded()) {
                return ref.get()
            }
            LogUtils.warn("MessageListFragment", "getFragment: null.")
            return null
        }

        /**
         * Runs the state update on the main thread, whatever thread the callback arrived on.
         */
        fun postUpdate(arg: Int, messageId: Long) {
            MainThreadUtils.runOnMainThread(UpdateMessageSendStateRunnable(this, messageId, arg))
        }

        /**
         * Weak, so a send still in flight does not keep a finished fragment reachable.
         */
        val fragmentRef: WeakReference<MessageListFragment>
    }
}
