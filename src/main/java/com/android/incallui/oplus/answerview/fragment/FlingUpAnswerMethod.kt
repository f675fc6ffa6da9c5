/*
 * Inflates the swipe-up answer layout unattached, binds it to a view model kept per fragment and
 * returns the root for the fragment manager to add.
 */
package com.android.incallui.oplus.answerview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.incallui.databinding.IncallFlingUpAnswerMethodBinding
import com.android.incallui.oplus.answerview.view_model.FlingUpAnswerMethodModel

/** Answering by swipe up. */
class FlingUpAnswerMethod : AnswerMethod() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IncallFlingUpAnswerMethodBinding.inflate(inflater, container, false)
        // Observers follow the view's lifecycle, so they stop when the view is destroyed even if
        // the fragment lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setMFlingUpAnswerMethodModel(ViewModelProvider(this)[FlingUpAnswerMethodModel::class.java])
        return binding.root
    }
}
