/*
 * Owns the overlay window's lifetime, and setUp must run first. setUp starts the call-state
 * listener and the home receiver, then observes the call, the call-list state, the window type and
 * the screen orientation. Every observer posts to the main handler. The posted
 * updateWindowVisibility uses the type, the list state and the full screen's foreground flag to
 * add, move or remove the window. A shown window's layouts are stubs; each gets its own view model
 * from onStubInflated when it inflates, and all of them talk through one event bus.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.controller

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import androidx.databinding.Observable
import androidx.databinding.ViewStubProxy
import com.android.incallui.BR
import com.android.incallui.InCallPresenter.InCallState
import com.android.incallui.R
import com.android.incallui.databinding.OplusIncallFloatingDefaultViewBinding
import com.android.incallui.databinding.OplusIncallFloatingDriverModeViewBinding
import com.android.incallui.databinding.OplusIncallFloatingNaviLandscapeViewBinding
import com.android.incallui.databinding.OplusIncallFloatingViewBinding
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.WindowLayoutParams
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.WindowType
import com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowConstraintLayout
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.DefaultFloatingWindowViewModel
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.DriveModeFloatingWindowViewModel
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowControllerViewModel
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowEventBus
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.NaviLandscapeFloatingWindowViewModel
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.NaviPortraitFloatingWindowViewModel

/**
 * Shows a ringing call in a small window over other apps while the full in-call screen is not in
 * front, in the layout the navigation use cases choose; removes it when the call ends, when the
 * user flings it away or opens the full screen.
 */
class FloatingWindowViewController(private val context: Context) {
    private val viewModel = FloatingWindowControllerViewModel()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The bus gets a poster that runs its work on the main looper, the thread the window's views
     * belong to.
     */
    private val eventBus = FloatingWindowEventBus(viewModel) { handler.post(it) }
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var binding: OplusIncallFloatingViewBinding? = null
    /**
     * The last params given to the window manager, kept to skip needless relayouts; null whenever
     * no window is shown.
     */
    private var windowLayoutParams: WindowLayoutParams? = null

    /** Starts following the calls and the window type. */
    fun setUp() {
        val navigation = viewModel.navigationUseCases
        viewModel.callStateUseCases.setUp()
        navigation.registerHomeReceiver()
        viewModel.callStateUseCases.callState.observeForever { (call, state) ->
            if (state == InCallState.INCOMING && binding == null && navigation.shouldShowFloatingWindow()) {
                viewModel.contactInfoUseCases.addContactInfoCallBack()
                viewModel.contactInfoUseCases.updateContactInfo(call)
                navigation.setWindowType(navigation.calculateWindowTypeForMT())
            } else if (binding != null) {
                // The shown window's card follows the call it acts on, also a second call.
                viewModel.contactInfoUseCases.updateContactInfo(call)
            }
            // Posted so the visibility check runs after the current observer chain, with the type
            // and list state already updated.
            handler.post { updateWindowVisibility(this) }
        }
        viewModel.callStateUseCases.callListState.onChange {
            // With no calls left, the navigation's type is reset before the visibility check.
            if (viewModel.callStateUseCases.callListState.get() == InCallState.NO_CALLS) navigation.resetWindowType()
            handler.post { updateWindowVisibility(this) }
        }
        navigation.windowType.onChange {
            // Mirrors the type into the bus, where layoutParams reads it to choose top or bottom
            // gravity.
            eventBus.focusWindowType.set(navigation.windowType.get())
            handler.post { updateWindowVisibility(this) }
        }
        // Turning the screen only moves a window that is already shown; it never adds one.
        viewModel.sysConfigUseCases.screenOrientation.observeForever { handler.post { updateWindowLayout(this) } }
    }

    /**
     * The callback is never removed, so these observers last as long as their sources.
     */
    private fun Observable.onChange(action: () -> Unit) =
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = action()
        })

    private fun showWindow() {
        val binding = OplusIncallFloatingViewBinding.inflate(LayoutInflater.from(context))
        binding.viewModel = FloatingWindowViewModel(eventBus)
        binding.commandViewModel = FloatingWindowCommandViewModel(eventBus)
        // The inflate listeners go on before the window is added, so no stub can inflate without
        // getting a model.
        bindViewModel(binding)
        // Stored before the window is added; updateWindowVisibility treats a non-null binding as a
        // shown window.
        this.binding = binding
        val params = layoutParams()
        // The snapshot lets updateWindowLayout tell real param changes from repeats.
        windowLayoutParams = WindowLayoutParams(params)
        windowManager.addView(binding.root, params)
    }

    private fun hideWindow() {
        // With no window, only the state below is reset.
        binding?.let { windowManager.removeView(it.root) }
        binding = null
        windowLayoutParams = null
        // The vertical offset goes back to 0, so the next window starts without it.
        eventBus.layoutTranslationY.set(0f)
        // Pairs with the add in setUp's call observer, made when the window was started.
        viewModel.contactInfoUseCases.removeContactInfoCallBack()
    }

    // Each layout gets its own view model when its stub inflates.
    private fun bindViewModel(binding: OplusIncallFloatingViewBinding) {
        for (proxy in listOf(binding.floatingViewDefault, binding.floatingViewDriveMode,
            binding.floatingViewNaviLandscape, binding.floatingViewNaviPortrait)) {
            proxy.setOnInflateListener { stub, view -> onStubInflated(proxy, eventBus, stub, view) }
        }
    }

    /**
     * An overlay above other apps, which the platform allows only with the draw-over-apps
     * permission. It is not focusable, so keys stay with the app below, and not touch-modal, so
     * touches outside the card reach that app.
     */
    private fun layoutParams() = WindowManager.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
        PixelFormat.TRANSLUCENT
    ).apply {
        // The navigation layouts sit at the bottom, out of the way of the map's directions.
        gravity = Gravity.CENTER_HORIZONTAL or
            if (eventBus.focusWindowType.get() == WindowType.FLOATING_WINDOW_NAVIGATION) Gravity.BOTTOM else Gravity.TOP
        // Blur behind a window exists only from API level S on, and it is used only when the
        // layout class reports blur enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && FloatingWindowConstraintLayout.isBlurEnabled) {
            flags = flags or WindowManager.LayoutParams.FLAG_BLUR_BEHIND
            blurBehindRadius = context.resources.getDimensionPixelSize(R.dimen.floating_window_background_blur_radius)
        }
    }

    companion object {
        /** Moves the window to where its current layout belongs. */
        @JvmStatic
        fun updateWindowLayout(controller: FloatingWindowViewController) {
            val root = controller.binding?.root ?: return
            val params = controller.layoutParams()
            val windowLayoutParams = WindowLayoutParams(params)
            // Compared by equality, so an orientation or type change that leaves the params the
            // same causes no relayout.
            if (windowLayoutParams != controller.windowLayoutParams) {
                controller.windowLayoutParams = windowLayoutParams
                controller.windowManager.updateViewLayout(root, params)
            }
        }

        /** Adds or removes the window: shown while a call is live, a type is set and the full screen is not in front. */
        @JvmStatic
        fun updateWindowVisibility(controller: FloatingWindowViewController) {
            val viewModel = controller.viewModel
            // For example, an incoming call with the default type and the full screen behind means
            // shown; the full screen coming to the front means removed on the next check.
            val show = viewModel.navigationUseCases.windowType.get() != null &&
                viewModel.callStateUseCases.callListState.get() != InCallState.NO_CALLS &&
                !viewModel.navigationUseCases.isInCallActivityForeground()
            // Not shown and no window: nothing to do.
            when {
                show && controller.binding == null -> controller.showWindow()
                show -> updateWindowLayout(controller)
                controller.binding != null -> controller.hideWindow()
            }
        }

        /** Gives the layout inflated from a stub its view model. */
        @JvmStatic
        fun onStubInflated(proxy: ViewStubProxy, eventBus: FloatingWindowEventBus, stub: ViewStub?, view: View?) {
            // A stub whose layout has no binding is left alone.
            val binding = proxy.binding ?: return
            binding.setVariable(BR.viewModel, when (binding) {
                is OplusIncallFloatingDefaultViewBinding -> DefaultFloatingWindowViewModel(eventBus)
                is OplusIncallFloatingDriverModeViewBinding -> DriveModeFloatingWindowViewModel(eventBus)
                is OplusIncallFloatingNaviLandscapeViewBinding -> NaviLandscapeFloatingWindowViewModel(eventBus)
                else -> NaviPortraitFloatingWindowViewModel(eventBus)
            })
        }
    }
}
