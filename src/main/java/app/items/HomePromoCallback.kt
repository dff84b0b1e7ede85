/*
 * Handles a confirmed premium dialog by kind. Kind 0 checks an entered promo code, logs the
 * outcome, refreshes premium status on success and returns whether the code was accepted. Any
 * other kind logs a subscribe tap, navigates to the subscription screen and returns true. Both
 * branches set hasShownAd, which stops HomeActionFunction's dismissal branches from also logging.
 */
package app.items

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.R
import com.eldavia.autopaste.ui.home.HomeFragment

class HomePromoCallback(val fragment: HomeFragment, val kind: Int) : (String) -> Boolean {
    override fun invoke(code: String): Boolean {
        when (kind) {
            0 -> {
                fragment.hasShownAd = true
                AnalyticsManager.send(fragment.requireContext(), "premiumCodeConfirm_button", mapOf("code" to code))
                val context = fragment.requireContext()
                var premiumManager = PremiumManager.getInstance(context)
                // A code counts as valid only if it is in the remote config promo list. Every
                // entered code is stored, valid or not.
                var isCodeIncluded = premiumManager.checkPromoCodeIsValid(code)
                if (isCodeIncluded) {
                    AnalyticsManager.send(fragment.requireContext(), "premiumCodeSuccessfulUnlock", mapOf("code" to code))
                    // On success the refresh is given HomeActionFunction kind 3, which posts the
                    // premiumUnlocked notification if premium is active and then reloads the home
                    // items.
                    premiumManager.refresh(HomeActionFunction(fragment, 3)::invoke)
                } else {
                    AnalyticsManager.send(fragment.requireContext(), "premiumCodeInvalidCode", mapOf("code" to code))
                }
                return isCodeIncluded
            }

            else -> {
                fragment.hasShownAd = true
                AnalyticsManager.send(fragment.requireContext(), "premiumExpiredSubscribe_button", null)
                fragment.findNavController().navigate(R.id.home_to_subscription, Bundle(), null)
                return true
            }
        }
    }
}
