package com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel

/**
 * The floating window controller's view of the call: the floating-window use cases.
 */
class FloatingWindowControllerViewModel : FloatingWindowBaseViewModel()
