package app.items

import android.os.Bundle
import app.multi.AnalyticsDispatcher
import app.multi.PremiumManager
import app.multi.RemoteConfigs
import collections.CollectionUtils
import collections.MapUtils
import collections.SetDefaults
import com.eldavia.autopaste.R
import com.eldavia.autopaste.ui.home.HomeFragment
import navigation.NavigationHelper

/**
 * kind 0 handles a confirmed promo code. Any other kind handles subscribe from the expired prompt.
 */
class HomePromoCallback(val fragment: HomeFragment, val kind: Int) : Function1<String, Any> {
    override fun invoke(cod: String): Any {
        when (kind) {
            0 -> {
                // Marks the dialog as reported so the cancel actions don't log as well.
                fragment.hasShownAd = true
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "premiumCodeConfirm_button", MapUtils.mapOfPair(Pair("code", cod)))
                val context = fragment.requireContext()
                if (PremiumManager.instance == null) {
                    PremiumManager.instance = PremiumManager(context)
                }
                var premiumManager = PremiumManager.instance!!
                // A code counts as valid only if it is in the remote config promo list.
                var isCodeIncluded = RemoteConfigs.getPromoCodes().contains(cod)
                // Every entered code is stored, valid or not.
                val defaultCodes = SetDefaults.EMPTY
                val appPreferences = premiumManager.preferences
                val sharedPreferences = appPreferences.prefs
                val storedCodes = sharedPreferences.getStringSet("promoCodes", defaultCodes)
                // The set from getStringSet must not be modified, so a mutable set is built from
                // it. Null falls back to the empty default.
                val promoCodes = CollectionUtils.toMutableSet(storedCodes ?: defaultCodes)
                promoCodes.add(cod)
                val editor = sharedPreferences.edit()
                editor.putStringSet("promoCodes", promoCodes)
                editor.apply()
                if (isCodeIncluded) {
                    AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "premiumCodeSuccessfulUnlock", MapUtils.mapOfPair(Pair("code", cod)))
                    // After the refresh, HomeActionFunction kind 3 logs the unlock and rebuilds
                    // the list.
                    premiumManager.refreshCustomerInfo(HomeActionFunction(fragment, 3))
                } else {
                    AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "premiumCodeInvalidCode", MapUtils.mapOfPair(Pair("code", cod)))
                }
                // The dialog receives whether the code was accepted.
                return isCodeIncluded
            }

            else -> {
                // Stops the expired-dismiss event from also being logged.
                fragment.hasShownAd = true
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "premiumExpiredSubscribe_button", null)
                NavigationHelper.findNavController(fragment).navigate(R.id.home_to_sub, Bundle(), null)
                return true
            }
        }
    }
}
