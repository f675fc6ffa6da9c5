/*
 * Shows the cover-display call card by inflating its data-binding layout and handing it a
 * ValmeBexCallCardViewModel, from which the layout reads all its text and visibility.
 */
package com.android.incallui.valmebex.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.incallui.foldscreen.presentation.inject.ValmeBexUseCaseProvider
import com.android.incallui.foldscreen.presentation.utils.ValmeBexViewModelFactory
import com.android.incallui.valmebex.databinding.FragmentValmeBexCallCardBinding
import com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel

/** The call card on the cover display: the primary call's state and lines, and the second call's. */
class ValmeBexCallCardFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching, because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentValmeBexCallCardBinding.inflate(inflater, container, false)
        // With the view's lifecycle, the layout's LiveData observers stop when the view is
        // destroyed, even while the fragment lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Scoped to this fragment, so a recreated view gets the same view model back; the factory
        // supplies the use-case provider its constructor needs.
        binding.setViewModel(ViewModelProvider(this, ValmeBexViewModelFactory(ValmeBexUseCaseProvider))
            .get(ValmeBexCallCardViewModel::class.java))
        return binding.root
    }
}
