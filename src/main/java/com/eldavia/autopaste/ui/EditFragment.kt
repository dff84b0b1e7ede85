/*
 * Edits one text item passed in through navigation arguments: the field is prefilled, the send
 * button's look follows whether the field is empty, and the keyboard opens on the field. An
 * analytics event records whether the item is new (the passed content was empty) and its length.
 */
package com.eldavia.autopaste.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.databinding.AbstractEditBinding
import com.eldavia.autopaste.base.BaseFragment
import com.eldavia.autopaste.R
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.utils.showKeyboard

class EditFragment : BaseFragment() {

    val args by navArgs<EditFragmentArgs>()
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        AbstractEditBinding.inflate(layoutInflater)
    }

    var inputEnabled = false
    /**
     * Only alpha (1 or 0.2) and the ripple change; the view's enabled state is untouched, so click
     * handling has to check inputEnabled.
     */
    fun setSendEnabled(enabled: Boolean) {
        binding.button.let {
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
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().also {
            AnalyticsManager.send(
                it,
                "editItem_screen",
                mapOf(
                    "isNew" to args.content.isEmpty(),
                    "characters_length" to args.content.length
                )
            )
        }

        binding.editText.setText(args.content)
        // Set once by hand before the watcher is added, so the initial setText never reaches the
        // listener.
        setSendEnabled(args.content.isNotEmpty())
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Reads the field itself, treating a null text as empty.
                val enabled = (binding.editText.text ?: "").isNotEmpty()
                setSendEnabled(enabled)
            }
        })

        // Skipped when the fragment is not attached to an activity.
        activity?.showKeyboard(binding.editText)
    }
}
