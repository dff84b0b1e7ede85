/*
 * Wraps the RevenueCat Purchases singleton for the one plan named by RemoteConfigManager: finding
 * its store product, buying it and restoring past purchases. Results come back later through
 * Purchases callbacks, so a completion may not have run when a method returns. A purchase or
 * restore that ends with an active subscription sends an analytics event and calls
 * PremiumManager.refresh before it reports success.
 */
package com.eldavia.autopaste.managers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log

import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getSubscriptionSkusWith
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.restorePurchasesWith

import com.eldavia.autopaste.extensions.logTag

@SuppressLint("StaticFieldLeak")
object SubscriptionManager {
    /**
     * When this is set, getProduct answers from it without a network call, and an empty list gives
     * null.
     */
    var products: List<StoreProduct>? = null
    /**
     * Becomes true when getProduct finds the plan among every product the customer has ever
     * bought, active or not.
     */
    var trialExpired = false


    @SuppressLint("CheckResult")
    fun getProduct(completion: (StoreProduct?) -> Unit) {
        val productId = RemoteConfigManager.subscriptionPlan()
        // The let block returns Unit, so the elvis branch runs only when products is null.
        products?.let {
            completion(it.firstOrNull())
        } ?: Purchases.sharedInstance.getCustomerInfo(CacheFetchPolicy.FETCH_CURRENT, object : ReceiveCustomerInfoCallback {
            // Only logs the error, and completion is not called on this path.
            override fun onError(error: PurchasesError) {
                Log.e(javaClass.logTag(), "error $error")
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                val trialExpiry = customerInfo.allPurchasedProductIds.contains(productId)
                trialExpired = trialExpiry
                // A failed lookup reports null. A successful one reports the first matching
                // product, or null if there is none.
                Purchases.sharedInstance.getSubscriptionSkusWith(listOf(productId),
                    { completion(null) }) { completion(it.firstOrNull()) }

            }
        })

    }


    @SuppressLint("CheckResult")
    fun purchaseProduct(
        activity: Activity,
        product: StoreProduct,
        completion: (success: Boolean, error: PurchasesError?) -> Unit
    ) {
        Purchases.sharedInstance.purchaseProduct(activity, product, object : PurchaseCallback {
            override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                // Completion is called only when the purchase leaves at least one active
                // subscription.
                if (customerInfo.activeSubscriptions.isNotEmpty()) {
                    AnalyticsManager.send(activity, "subscriptionProcess_success")
                    PremiumManager.getInstance(activity).refresh()
                    completion(true, null)
                }
            }

            override fun onError(error: PurchasesError, userCancelled: Boolean) {
                // Cancellation is checked first, so it reports (false, null) whatever the error
                // code is.
                when {
                    userCancelled -> {
                        AnalyticsManager.send(activity, "subscriptionProcess_cancelled")
                        completion(false, null)
                    }
                    // An already-owned product counts as success: premium state is refreshed and
                    // (true, null) is reported.
                    error.code == PurchasesErrorCode.ProductAlreadyPurchasedError -> {
                        PremiumManager.getInstance(activity).refresh()
                        completion(true, null)
                    }
                    else -> {
                        AnalyticsManager.send(activity, "subscriptionProcess_failed")
                        completion(false, error)
                    }
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun restoreTransaction(context: Context, completion: (success: Boolean, error: PurchasesError?) -> Unit) {
        Purchases.sharedInstance.restorePurchasesWith(onError = {
            AnalyticsManager.send(context, "subscriptionRestore_failed")
            completion(false, it)
        }) {
            Log.e("SubscriptionManager", "restoreTransaction ${it.activeSubscriptions}")
            // A restore that finds nothing active reports (false, null), and the null error tells
            // it apart from a failure.
            val hasActive = it.activeSubscriptions.isNotEmpty()
            if (hasActive) {
                AnalyticsManager.send(context, "subscriptionRestore_succeed")
                PremiumManager.getInstance(context).refresh()
                completion(true, null)
            } else {
                AnalyticsManager.send(context, "subscriptionRestore_empty")
                completion(false, null)
            }
        }
    }
}
