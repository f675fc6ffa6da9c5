/*
 * onCreateView builds the view model through ValmeBexViewModelFactory and inflates the fragment
 * binding. It gives the binding the view lifecycle, the model and this fragment as holder, and
 * sets listeners on the answer and call button stubs. As AnswerMethodHolder, the fragment turns
 * answer and decline into the model's call use cases. The companion functions give each stub's own
 * binding the same view lifecycle once that stub is inflated.
 */
package com.android.incallui.valmebex.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.incallui.foldscreen.presentation.inject.ValmeBexUseCaseProvider
import com.android.incallui.foldscreen.presentation.utils.ValmeBexViewModelFactory
import com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder
import com.android.incallui.valmebex.databinding.FragmentValmeBexCallButtonBinding
import com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel

/**
 * The buttons on the cover display: the answer controls, whose actions it takes, the call buttons
 * and the video-call animation, each inflated from its stub when first shown.
 */
class ValmeBexCallButtonFragment : Fragment(), AnswerMethodHolder {
    /**
     * Assigned in onCreateView. onAnswer and onDecline must not run before that, or the lateinit
     * access throws.
     */
    private lateinit var viewModel: ValmeBexCallButtonViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A ViewModelProvider scoped to this fragment returns the same model each time the view is
        // re-created.
        viewModel = ViewModelProvider(this, ValmeBexViewModelFactory(ValmeBexUseCaseProvider))
            .get(ValmeBexCallButtonViewModel::class.java)
        val binding = FragmentValmeBexCallButtonBinding.inflate(inflater, container, false)
        // viewLifecycleOwner, rather than the fragment, ties LiveData updates to the view, so they
        // stop when the view is destroyed even if the fragment lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        binding.setHolder(this)
        binding.answerButtonView.setOnInflateListener(CallButtonInflateListener(0, binding, this))
        binding.callButtonView.setOnInflateListener(CallButtonInflateAltListener(0, binding, this))
        return binding.root
    }

    override fun onAnswer(videoState: Int, context: Context, id: Int) {
        // Only the video state is passed on; the context and id are not used.
        viewModel.callUseCases.answerCall.invoke(videoState)
    }

    override fun onDecline(context: Context) {
        viewModel.callUseCases.declineCall.invoke(null)
    }

    companion object {
        /** The answer controls are inflated: their binding follows this fragment's view. */
        @JvmStatic
        fun onAnswerButtonInflate(binding: FragmentValmeBexCallButtonBinding, fragment: ValmeBexCallButtonFragment, stub: ViewStub, view: View) {
            // The stub's binding is null until the stub inflates, so the ?. call skips it.
            binding.answerButtonView.binding?.setLifecycleOwner(fragment.viewLifecycleOwner)
        }

        /** The call buttons are inflated: their binding follows this fragment's view. */
        @JvmStatic
        fun onCallButtonInflate(binding: FragmentValmeBexCallButtonBinding, fragment: ValmeBexCallButtonFragment, stub: ViewStub, view: View) {
            binding.callButtonView.binding?.setLifecycleOwner(fragment.viewLifecycleOwner)
        }
    }
}
