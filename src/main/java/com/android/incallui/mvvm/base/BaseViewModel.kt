package com.android.incallui.mvvm.base

import androidx.lifecycle.ViewModel

/**
 * Base of the in-call screens' view models.
 */
abstract class BaseViewModel : ViewModel()
