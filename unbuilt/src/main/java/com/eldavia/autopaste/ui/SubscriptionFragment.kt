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
import base.BaseFragment
import com.facebook.a_2
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.restorePurchasesWith
import com.eldavia.autopaste.R
import app.databinding.AbstractSubscriptionBinding
import dialogs.ErrorHandler
import app.subscription.PremiumCheckAction
import app.subscription.TermsLinkSpan
import app.multi.AdjustEventTracker
import app.multi.AnalyticsDispatcher
import app.multi.AnalyticsEvent
import app.multi.MultiTypeHandler
import app.multi.PremiumManager
import services.ProductCache
import services.ProductPurchaseCallback
import app.multi.RemoteConfigs
import app.multi.SubscriptionRestoreCallback
import app.dialog.state.ErrorState
import kotlin.LazyThreadSafetyMode

class SubscriptionFragment : BaseFragment() {

    private val binding: AbstractSubscriptionBinding by lazy(LazyThreadSafetyMode.NONE) {
        AbstractSubscriptionBinding.inflate(layoutInflater)
    }

    /**
     * Set in onViewCreated, from the cache or the customer-info path. Reading it earlier throws
     * UninitializedPropertyAccessException, which the catch in purchaseSelectedProduct turns into
     * an error dialog.
     */
    lateinit var storeProduct: StoreProduct

    /**
     * Back acts as skip and is always consumed, so the activity does not also pop the stack.
     */
    override fun onBackPressed(): Boolean {
        onSkipClicked()
        return true
    }

    fun onSkipClicked() {
        val context = requireContext()
        AdjustEventTracker.trackEvent(context, AnalyticsEvent.SUBSCRIPTION_SKIP)
        AnalyticsDispatcher.sendAnalyticsEvent(context, "subscriptionSkip_Button", null)
        findNavController().navigateUp()
    }

    /**
     * Any exception shows an error dialog. Its positive action turns the loader on and tries
     * again.
     */
    fun fetchOfferings() {
        try {
            val context = requireActivity().applicationContext
            if (PremiumManager.instance == null) {
                PremiumManager.instance = PremiumManager(context)
            }
            val premiumManager = PremiumManager.instance!!
            if (a_2.b == null) {
                a_2.b = a_2(context, 3)
            }
            val sharedPrefs = a_2.b!!
            premiumManager.refreshCustomerInfo(
                PremiumCheckAction(
                    premiumManager,
                    sharedPrefs,
                    this,
                )
            )
        } catch (exc: Exception) {
            val dialogState = ErrorState(
                onPositive = {
                    setLoading(true)
                    fetchOfferings()
                }
            )
            ErrorHandler.showError(requireContext(), dialogState)
        }
    }

    fun restorePurchases() {
        try {
            val context = requireContext()
            // The loader is shown before the call. Both callbacks get setLoading so they can clear
            // it.
            setLoading(true)
            val callback = this::setLoading
            val purchases = Purchases.sharedInstance
            purchases.restorePurchasesWith(
                SubscriptionRestoreCallback(context, callback, 0),
                SubscriptionRestoreCallback(context, callback, 1)
            )
        } catch (exc: Exception) {
            // A synchronous failure means no callback will run, so the loader is cleared here.
            setLoading(false)
            val dialogState = ErrorState(
                onPositive = {
                    setLoading(true)
                    restorePurchases()
                }
            )
            ErrorHandler.showError(requireContext(), dialogState)
        }
    }

    fun purchaseSelectedProduct() {
        try {
            val activity = requireActivity()
            setLoading(true)
            val product = storeProduct
            // The callback gets setLoading so it can clear the loader when the purchase finishes.
            val callback = ProductPurchaseCallback(activity, this::setLoading)
            val purchases = Purchases.sharedInstance
            purchases.purchaseProduct(activity, product, callback)
        } catch (exc: Exception) {
            setLoading(false)
            val dialogState = ErrorState(
                onPositive = {
                    setLoading(true)
                    purchaseSelectedProduct()
                }
            )
            ErrorHandler.showError(requireContext(), dialogState)
        }
    }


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
        AdjustEventTracker.trackEvent(context, AnalyticsEvent.SUBSCRIPTION_SCREEN)
        AnalyticsDispatcher.sendAnalyticsEvent(context, "subscription_screen", null)

        // Spans are added to a copy of the current text. The copy is set back on the view once all
        // links are attached.
        val spannableStringTerms = SpannableString(binding.termsView.text.toString())
        val termsArray = getString(R.string.terms)
        val privacyPolicyArray = getString(R.string.privacy_policy)

        val linkMap = mapOf(
            termsArray to "https://legal.example/terms",
            privacyPolicyArray to "https://legal.example/privacy"
        )

        for ((text, url) in linkMap) {
            val startIndex = spannableStringTerms.indexOf(text)
            val endIndex = startIndex + text.length
            val termsLinkSpan = TermsLinkSpan(text, this, url)
            spannableStringTerms.setSpan(
                termsLinkSpan,
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod lets the spans receive taps. The transparent highlight hides the tap
        // highlight.
        binding.termsView.movementMethod = LinkMovementMethod.getInstance()
        binding.termsView.highlightColor = Color.TRANSPARENT
        binding.termsView.text = spannableStringTerms

        val successCallback: (StoreProduct) -> Unit = { product ->
            storeProduct = product
        }
        // The remote config value is used as the entitlement id for the customer-info lookup.
        val entitlementID = RemoteConfigs.getRemoteConfig().getString("subscription_plan_android")
        val products = ProductCache.products
        // With no cached products, current customer info is fetched and successCallback is handed
        // to the callback. Otherwise the first cached product is used straight away.
        if (products == null) {
            val customerInfoCallback = SubscriptionRestoreCallback(entitlementID, successCallback, 2)
            val cacheFetchPolicy = CacheFetchPolicy.FETCH_CURRENT
            val sharedInstance = Purchases.sharedInstance
            sharedInstance.getCustomerInfo(
                cacheFetchPolicy,
                MultiTypeHandler(0, entitlementID, customerInfoCallback)
            )
        } else {
            successCallback(products.first() as StoreProduct)
        }
    }

}
