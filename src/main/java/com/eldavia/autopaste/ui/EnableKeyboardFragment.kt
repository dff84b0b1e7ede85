/*
 * Guides the user to enable this keyboard, optionally showing a done button. When auto-dismiss is
 * requested, the screen leaves on resume once the keyboard is enabled. On view creation it logs an
 * analytics event and asks the Play in-app review API for a review flow. Clicks are forwarded to
 * new EnableKeyboardClickListener instances, and leaving the view sets
 * NavigationManager.navigationOrigin.
 */
package com.eldavia.autopaste.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.EnableKeyboardClickListener
import com.eldavia.autopaste.base.BaseFragment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.eldavia.autopaste.R
import com.eldavia.autopaste.databinding.FragmentEnableKeyboardBinding
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.KeyboardManager
import com.eldavia.autopaste.managers.NavigationManager
import com.eldavia.autopaste.managers.NavigationOrigin
import com.eldavia.autopaste.managers.SharedPrefsManager

class EnableKeyboardFragment : BaseFragment() {

    private val args: EnableKeyboardFragmentArgs by navArgs()
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentEnableKeyboardBinding.inflate(layoutInflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.fragment = this
        binding.done.visibility = if (args.isDoneVisible) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on Home skips its enable-keyboard prompt once, whatever the real state.
        NavigationManager.navigationOrigin = NavigationOrigin.EnableKeyboard
    }

    override fun onResume() {
        super.onResume()
        val isEnabled = KeyboardManager.isThisKeyboardEnabled(requireContext())
        // Checked on every resume, so the decision is remade each time the user comes back to this
        // screen.
        val onBoardingFinished = SharedPrefsManager.getInstance(requireContext()).bool("on_boarding_finished", false)

        // With the keyboard enabled and auto-dismiss on: after onboarding the screen pops back;
        // before it, the screen navigates to home, but only if the graph contains homeFragment. In
        // every other case the screen stays.
        if (args.autoDismissEnabled && onBoardingFinished && isEnabled) {
            findNavController().popBackStack()
        } else if (isEnabled && args.autoDismissEnabled) {
            val navCtrl = findNavController()
            navCtrl.graph?.let { graph ->
                graph.findNode(R.id.homeFragment)?.let {
                    navCtrl.navigate(EnableKeyboardFragmentDirections.enableKeyboardToHome())
                }
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val isEnabled = KeyboardManager.isThisKeyboardEnabled(requireContext())
        // Same as !autoDismissEnabled || !isEnabled: the event is skipped only when re-enabling an
        // already enabled keyboard.
        if (!args.autoDismissEnabled || (args.autoDismissEnabled && !isEnabled)) {
            requireContext().also {
                // Both properties carry the same isEnabled value.
                AnalyticsManager.send(
                    it, "enableKeyboard_screen", mapOf(
                        "fullAccessEnabled" to isEnabled,
                        "keyboardInstalled" to isEnabled
                    )
                )
            }
        }

        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // Falls back to the fragment's context if applicationContext is null.
        val reviewManager: ReviewManager =
            ReviewManagerFactory.create(context.applicationContext ?: context)
        val req = reviewManager.requestReviewFlow()
        // The review dialog is launched only on success and while an activity is attached; the
        // review API itself decides whether anything is shown.
        req.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                activity?.let { reviewManager.launchReviewFlow(it, task.result) }
            }
        }

    }

    fun onOpenSettingsButtonClicked(view: View) {
        // Each click builds a fresh listener bound to this fragment and passes it the clicked
        // view; the two buttons differ only in the integer given.
        EnableKeyboardClickListener(1).also { it.fragment = this }.onClick(view)
    }

    fun onDoneButtonClicked(view: View) {
        EnableKeyboardClickListener(0).also { it.fragment = this }.onClick(view)
    }
}
