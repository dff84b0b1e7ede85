/*
 * Decides premium status from an active RevenueCat subscription or from any stored promo code that
 * remote config still lists. refresh updates the cached subscription flag asynchronously, while
 * isPremium combines that flag with a fresh promo check on each call. One shared instance keeps
 * the cache.
 */
package com.eldavia.autopaste.managers

import android.content.Context
import android.util.Log
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.eldavia.autopaste.extensions.logTag

class PremiumManager private constructor(context: Context) {
    private val sharedPrefs = SharedPrefsManager.getInstance(context)
    private var premiumCached = false

    /**
     * Every entered code is stored, valid or not. The return value only reports whether remote
     * config lists it now.
     */
    fun checkPromoCodeIsValid(promoCode: String): Boolean {
        val isValid = RemoteConfigManager.promoCodes().contains(promoCode)
        val promoCodes = (sharedPrefs.stringSet("promoCodes") ?: emptySet()).toMutableSet()
        promoCodes.add(promoCode)
        sharedPrefs.set(promoCodes, "promoCodes")
        return isValid
    }

    fun isPremium(): Boolean {
        // Stored codes are rechecked on each call, so a code stops counting once it leaves the
        // remote list.
        return premiumCached || run {
            val promoCodes = sharedPrefs.stringSet("promoCodes")
            promoCodes?.find { promoCode ->
                RemoteConfigManager.promoCodes().contains(promoCode)
            } != null
        }
    }

    fun refresh(onComplete: (() -> Unit)? = null) {
        Purchases.sharedInstance.getCustomerInfo(CacheFetchPolicy.FETCH_CURRENT, object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                premiumCached = customerInfo.activeSubscriptions.isNotEmpty()
                Log.i(PremiumManager::class.java.logTag(), "User is premium: ${isPremium()}")
                onComplete?.invoke()
            }

            // An error leaves the cached flag unchanged. onComplete runs on both paths, so waiting
            // callers always proceed.
            override fun onError(error: PurchasesError) {
                Log.e("PremiumManager", "error $error")
                onComplete?.invoke()
            }
        })
    }

    companion object {
        private var sharedInstance: PremiumManager? = null

        /**
         * The context from the first call is kept, and later contexts are ignored.
         */
        fun getInstance(context: Context): PremiumManager {
            if (sharedInstance == null) {
                sharedInstance =
                    PremiumManager(context)
            }
            return sharedInstance!!
        }
    }
}
