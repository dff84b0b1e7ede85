/*
 * The paywall screen. On view creation it logs the display events, makes the terms and privacy
 * phrases in termsView clickable, and asks SubscriptionManager for the product, which is handed to
 * SubscriptionCallback. Purchase and restore show the loader before calling SubscriptionManager
 * and pass SubscriptionFragmentCallback with selectors 1 and 0 to handle the results. If a call
 * throws synchronously, the loader is hidden and an error dialog offers a retry, which shows the
 * loader again and calls the same method. Back and skip share one path that logs the close and
 * navigates up.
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
import com.revenuecat.purchases.models.StoreProduct
import com.eldavia.autopaste.R
import app.databinding.AbstractSubscriptionBinding
import app.subscription.PremiumCheckAction
import app.subscription.SubscriptionCallback
import app.subscription.SubscriptionFragmentCallback
import app.subscription.TermsLinkSpan
import com.eldavia.autopaste.managers.AdjustEventToken
import com.eldavia.autopaste.managers.AdjustManager
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.managers.SubscriptionManager
import com.eldavia.autopaste.ui.alertdialog.AlertDialogInput
import com.eldavia.autopaste.utils.displayAlertDialog
import kotlin.LazyThreadSafetyMode

class SubscriptionFragment : BaseFragment() {

    /**
     * Lazy on the fragment instance, so a recreated view reuses the same inflated root.
     */
    internal val binding: AbstractSubscriptionBinding by lazy(LazyThreadSafetyMode.NONE) {
        AbstractSubscriptionBinding.inflate(layoutInflater)
    }

    /**
     * Must be set before a purchase starts. Reading it earlier throws, and the catch in
     * purchaseSelectedProduct turns that into the retry dialog.
     */
    lateinit var storeProduct: StoreProduct

    /**
     * Returning true tells SplashActivity.onBackPressed that back was consumed, so only the
     * navigateUp in onSkipClicked pops this screen.
     */
    override fun onBackPressed(): Boolean {
        onSkipClicked()
        return true
    }

    fun onSkipClicked() {
        val context = requireContext()
        AdjustManager.sendEvent(context, AdjustEventToken.PaywallClosed)
        AnalyticsManager.send(context, "subscriptionSkip_Button", null)
        findNavController().navigateUp()
    }

    /**
     * Only exceptions thrown while starting the refresh are caught here; the result itself goes to
     * PremiumCheckAction.
     */
    fun fetchOfferings() {
        try {
            val context = requireActivity().applicationContext
            val premiumManager = PremiumManager.getInstance(context)
            val sharedPrefs = SharedPrefsManager.getInstance(context)
            premiumManager.refresh(
                PremiumCheckAction(
                    premiumManager,
                    sharedPrefs,
                    this,
                )
            )
        } catch (exc: Exception) {
            requireContext().displayAlertDialog(AlertDialogInput.Error(onPositive = {
                setLoading(true)
                fetchOfferings()
                true
            }))
        }
    }

    fun restorePurchases() {
        try {
            val context = requireContext()
            // The loader is shown before the call. The callback clears it.
            setLoading(true)
            SubscriptionManager.restoreTransaction(context, SubscriptionFragmentCallback(this, 0))
        } catch (exc: Exception) {
            setLoading(false)
            // A positive tap shows the loader again, then retries the restore, and returns true.
            requireContext().displayAlertDialog(AlertDialogInput.Error(onPositive = {
                setLoading(true)
                restorePurchases()
                true
            }))
        }
    }

    fun purchaseSelectedProduct() {
        try {
            val activity = requireActivity()
            setLoading(true)
            val product = storeProduct
            // The callback clears the loader when the purchase finishes.
            SubscriptionManager.purchaseProduct(activity, product, SubscriptionFragmentCallback(this, 1))
        } catch (exc: Exception) {
            setLoading(false)
            requireContext().displayAlertDialog(AlertDialogInput.Error(onPositive = {
                setLoading(true)
                purchaseSelectedProduct()
                true
            }))
        }
    }


    /**
     * The single switch for the loader, used before each call, in the failure paths and by the
     * retries.
     */
    fun setLoading(isLoading: Boolean) {
        binding.loader.setLoading(isLoading)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding.apply {
            fragment = this@SubscriptionFragment
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        AdjustManager.sendEvent(context, AdjustEventToken.PaywallDisplayed)
        AnalyticsManager.send(context, "subscription_screen", null)

        val spannableStringTerms = SpannableString(binding.termsView.text.toString())
        val termsText = getString(R.string.terms)
        val privacyPolicyText = getString(R.string.privacy_policy)

        val linkMap = mapOf(
            termsText to "https://legal.example/terms",
            privacyPolicyText to "https://legal.example/privacy"
        )

        for ((text, url) in linkMap) {
            // Only the first occurrence of each phrase is linked. The phrase must occur in the
            // text: if it is missing, indexOf gives -1 and setSpan rejects the negative start. For
            // example, "Terms" found at 5 spans 5 to 10.
            val startIndex = spannableStringTerms.indexOf(text)
            val endIndex = startIndex + text.length
            val termsLinkSpan = TermsLinkSpan(text, this, url)
            spannableStringTerms.setSpan(
                termsLinkSpan,
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Without LinkMovementMethod the spans get no taps; the transparent highlight removes the
        // tap tint.
        binding.termsView.movementMethod = LinkMovementMethod.getInstance()
        binding.termsView.highlightColor = Color.TRANSPARENT
        binding.termsView.text = spannableStringTerms

        // The cached product, or the remote config plan looked up through the customer info.
        SubscriptionManager.getProduct { product -> SubscriptionCallback(this, 2)(product) }
    }

}
