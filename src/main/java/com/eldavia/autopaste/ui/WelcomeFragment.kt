package com.eldavia.autopaste.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.facebook.a_2
import com.eldavia.autopaste.R
import databinding.AbstractWelcomeBinding
import models.ItemList
import app.subscription.WelcomeLinkSpan
import app.multi.AnalyticsDispatcher
import kotlin.LazyThreadSafetyMode

class WelcomeFragment : BaseFragment() {

    private val binding: AbstractWelcomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        AbstractWelcomeBinding.inflate(layoutInflater)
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
        AnalyticsDispatcher.sendAnalyticsEvent(context, "welcome_screen", null)

        // Three localized strings, rebuilt each time the view is created and handed to a_2.b.
        val nameList = ItemList()
        nameList.apply {
            add(getString(R.string.paste))
            add(getString(R.string.delete))
            add(getString(R.string.more))
        }
        val contextToSaveList = requireContext()
        // Created from this fragment's context only if no instance exists yet.
        if (a_2.b == null) {
            a_2.b = a_2(contextToSaveList, 3)
        }
        val sharedPrefs = a_2.b!!
        sharedPrefs.e(nameList)

        // Same link setup as the subscription screen, using different string resources and
        // WelcomeLinkSpan. The copy is set back on the view after spans are added.
        val spannableStringTerms = SpannableString(binding.termsView.text.toString())
        val termsArray = getString(R.string.terms_array)
        val privacyPolicyArray = getString(R.string.privacy_policy_array)

        val linkMap = mapOf(
            termsArray to "https://legal.example/terms",
            privacyPolicyArray to "https://legal.example/privacy"
        )

        for ((text, url) in linkMap) {
            val startIndex = spannableStringTerms.indexOf(text)
            val endIndex = startIndex + text.length
            val unitLinkSpan = WelcomeLinkSpan(url, this)
            spannableStringTerms.setSpan(
                unitLinkSpan,
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod makes the spans tappable. The transparent highlight hides the tap
        // highlight.
        binding.termsView.movementMethod = LinkMovementMethod.getInstance()
        binding.termsView.highlightColor = Color.TRANSPARENT
        binding.termsView.text = spannableStringTerms
    }
}
