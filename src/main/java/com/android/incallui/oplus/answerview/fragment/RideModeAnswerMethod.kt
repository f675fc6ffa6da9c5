/*
 * Builds the ride-mode answer screen from its binding class and gives the layout a view model
 * whose LiveData drives the buttons.
 */
package com.android.incallui.oplus.answerview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.incallui.databinding.IncallRideModeAnswerMethodBinding
import com.android.incallui.oplus.answerview.view_model.RideModeAnswerMethodModel

/** Answering by ride mode. */
class RideModeAnswerMethod : AnswerMethod() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IncallRideModeAnswerMethodBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // ViewModelProvider(this) keeps one model per fragment instance, so a view recreated after
        // rotation binds the same model and its state.
        binding.setMRideModeAnswerMethodModel(ViewModelProvider(this)[RideModeAnswerMethodModel::class.java])
        return binding.root
    }
}
