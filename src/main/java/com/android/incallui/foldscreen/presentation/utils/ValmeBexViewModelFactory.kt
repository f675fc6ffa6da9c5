package com.android.incallui.foldscreen.presentation.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.incallui.foldscreen.presentation.inject.ValmeBexUseCaseProvider
import com.android.incallui.foldscreen.presentation.viewmodel.ValmeBexBaseViewModel

class ValmeBexViewModelFactory(
    private val useCaseProvider: ValmeBexUseCaseProvider
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Every ValmeBexBaseViewModel subclass needs a public constructor that takes only
     * ValmeBexUseCaseProvider, or getConstructor throws. Other classes fall back to the
     * no-argument path.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (ValmeBexBaseViewModel::class.java.isAssignableFrom(modelClass)) {
            modelClass.getConstructor(ValmeBexUseCaseProvider::class.java)
                .newInstance(useCaseProvider)
                as T
        } else super.create(modelClass)
    }
}
