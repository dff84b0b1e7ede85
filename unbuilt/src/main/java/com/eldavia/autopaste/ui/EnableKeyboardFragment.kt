package com.eldavia.autopaste.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.facebook.a_2
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.eldavia.autopaste.R
import databinding.FragmentEnableKeyboardBinding
import databinding.FragmentEnableKeyboardBindingImpl
import app.subscription.EnableKeyboardFragmentArgs
import reactive.Stream
import support.Analytics
import support.KeyboardStatus

class EnableKeyboardFragment : BaseFragment() {

    private val viewModel: EnableKeyboardFragmentArgs by navArgs()
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentEnableKeyboardBinding.inflate(layoutInflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val value = binding as FragmentEnableKeyboardBindingImpl
        value.fragment = this
        synchronized(value) {
            value.dirtyFlags = value.dirtyFlags or 1L
        }
        value.notifyPropertyChanged(9)
        value.requestRebind()
        // The done button appears only when the args ask for it.
        binding.done.visibility = if (viewModel.isVisible) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on KeyboardStatus reports enabled, whatever the real state.
        KeyboardStatus.isEnabled = { true }
    }

    override fun onResume() {
        super.onResume()
        // Checked again on each resume, so a change made in system settings while away is picked
        // up.
        val isEnabled = Stream.isKeyboardEnabled(requireContext())
        val context = requireContext()
        if (a_2.b == null) {
            a_2.b = a_2(context, 3)
        }
        val onBoardingFinished = a_2.b!!.a.getBoolean("on_boarding_finished", false)

        // This branch must come first: the next condition also matches when onboarding is
        // finished.
        if (viewModel.reenable && onBoardingFinished && isEnabled) {
            findNavController().popBackStack()
        } else if (isEnabled && viewModel.reenable) {
            val navCtrl = findNavController()
            val emptyBundle = Bundle()
            // Navigates only when the destination exists in the current graph; navigate would
            // throw for an unknown id.
            navCtrl.graph?.let { graph ->
                graph.findNode(R.id.mainOverlayOnboardingScreen)?.let {
                    navCtrl.navigate(R.id.mainOverlayOnboardingScreen, emptyBundle, null)
                }
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val isEnabled = Stream.isKeyboardEnabled(requireContext())
        // Same as !reenable || !isEnabled: the event is skipped only when re-enabling an already
        // enabled keyboard.
        if (!viewModel.reenable || (viewModel.reenable && !isEnabled)) {
            requireContext().also {
                Analytics.send(
                    it, "enableKeyboard_screen", mapOf(
                        "fullAccessEnabled" to isEnabled,
                        "keyboardInstalled" to isEnabled
                    )
                )
            }
        }

        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val reviewManager: ReviewManager =
            ReviewManagerFactory.create(context.applicationContext ?: context)
        val req = reviewManager.requestReviewFlow()
        // The review flow is requested on every view creation but launched only on success and
        // while an activity is attached.
        req.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                activity?.let { reviewManager.launchReviewFlow(it, task.result) }
            }
        }

    }
}
