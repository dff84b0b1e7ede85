package com.eldavia.autopaste.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.eldavia.autopaste.R
import databinding.FragmentEditBinding
import databinding.FragmentEditBindingImpl
import extensions.showKeyboard
import app.subscription.EditFragmentArgs
import support.Analytics
import support.Experiments
import support.ProductExperiment

/**
 * Edits the text passed in the navigation args; sending is allowed only while the input is
 * non-empty.
 */
class EditFragment : BaseFragment() {

    private val viewModel by navArgs<EditFragmentArgs>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentEditBinding.inflate(layoutInflater)
    }

    /**
     * The send button is only dimmed and loses its ripple, not disabled, so this flag is what
     * records whether sending is allowed.
     */
    var inputEnabled = false
    fun setSendEnabled(enabled: Boolean) {
        binding.sendButton.let {
            it.alpha = if (enabled) 1f else 0.2f
            inputEnabled = enabled
            if (enabled) {
                it.setRippleColorResource(R.color.buttonRippleColor)
            } else {
                it.setRippleColorResource(android.R.color.transparent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val value = binding as FragmentEditBindingImpl
        value.fragment = this
        synchronized(value) {
            value.dirtyFlags = value.dirtyFlags or 1L
        }
        value.notifyPropertyChanged(9)
        value.requestRebind()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Experiments.activate(requireContext(), ProductExperiment.TEST_AFTER_ONBOARDING)
        requireContext().also {
            Analytics.send(
                it,
                "editItem_screen",
                mapOf(
                    "isNew" to viewModel.text.isEmpty(),
                    "characters_length" to viewModel.text.length
                )
            )
        }

        binding.input.setText(viewModel.text)
        // The watcher is added after setText, so the initial state has to be set here by hand.
        setSendEnabled(viewModel.text.isNotEmpty())
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null text is treated as empty.
                val enabled = (binding.input.text ?: "").isNotEmpty()
                setSendEnabled(enabled)
            }
        })

        activity?.showKeyboard(binding.input)
    }
}
