/*
 * The onboarding start screen. Each time its view is created, it logs the welcome event and
 * overwrites the stored keyboard items with three localized default labels. It also makes the
 * terms and privacy phrases in the conditions text clickable through WelcomeLinkSpan. Continue
 * opens the paywall. When navigation returns from the paywall to this screen, SplashActivity
 * pushes the enable-keyboard screen.
 */
package com.eldavia.autopaste.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.base.BaseFragment
import com.eldavia.autopaste.R
import com.eldavia.autopaste.databinding.FragmentWelcomeBinding
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.utils.OrderedSet
import app.subscription.WelcomeLinkSpan
import kotlin.LazyThreadSafetyMode

class WelcomeFragment : BaseFragment() {

    private val binding: FragmentWelcomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentWelcomeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding.apply {
            fragment = this@WelcomeFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        AnalyticsManager.send(context, "welcome_screen", null)

        // Three localized strings, rebuilt each time the view is created and stored as the items.
        val nameList = OrderedSet()
        nameList.apply {
            add(getString(R.string.paste))
            add(getString(R.string.delete))
            add(getString(R.string.more))
        }
        // Overwrites any items saved earlier under this key whenever the view is recreated.
        SharedPrefsManager.getInstance(requireContext()).set(nameList.toString(), SharedPrefsManager.keyboardItemsKey)

        val spannableStringTerms = SpannableString(binding.conditions.text.toString())
        val termsText = getString(R.string.terms_array)
        val privacyPolicyText = getString(R.string.privacy_policy_array)

        val linkMap = mapOf(
            termsText to "https://legal.example/terms",
            privacyPolicyText to "https://legal.example/privacy"
        )

        for ((text, url) in linkMap) {
            // Only the first match is linked, and each phrase must be present: a missing phrase
            // gives -1, which setSpan rejects as a start index.
            val startIndex = spannableStringTerms.indexOf(text)
            val endIndex = startIndex + text.length
            val welcomeLinkSpan = WelcomeLinkSpan(url, this)
            spannableStringTerms.setSpan(
                welcomeLinkSpan,
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod lets the spans receive taps; the transparent highlight hides the
        // press tint.
        binding.conditions.movementMethod = LinkMovementMethod.getInstance()
        binding.conditions.highlightColor = Color.TRANSPARENT
        binding.conditions.text = spannableStringTerms
    }

    fun onContinueButtonClicked(view: View) {
        // The return from this navigation is the subscription to welcome change that
        // SplashActivity.onDestinationChanged reacts to.
        findNavController().navigate(WelcomeFragmentDirections.welcomeToSubscription())
    }
}
