/*
 * Inflates the tap-to-answer layout and binds it to its own view model; data binding then updates
 * the buttons from that model for as long as the view lives.
 */
package com.android.incallui.oplus.answerview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.incallui.databinding.IncallStaticAnswerMethodBinding
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel

/** Answering by tap, for TalkBack. */
class StaticAnswerMethod : AnswerMethod() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // False leaves attaching to the fragment manager, which adds the returned root to the
        // container.
        val binding = IncallStaticAnswerMethodBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setMStaticAnswerMethodModel(ViewModelProvider(this)[StaticAnswerMethodModel::class.java])
        return binding.root
    }
}
