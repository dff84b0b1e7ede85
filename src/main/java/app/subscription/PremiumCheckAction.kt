package app.subscription

import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.managers.DailyLimitManager
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.ui.SubscriptionFragment

class PremiumCheckAction(
    private val premiumManager: PremiumManager,
    private val sharedPrefsManager: SharedPrefsManager,
    private val fragment: SubscriptionFragment
) : () -> Unit {
    override fun invoke() {
        // Only a premium user gets the daily limit reset and leaves the paywall. Otherwise this
        // does nothing.
        if (premiumManager.isPremium()) {
            DailyLimitManager.resetDailyLimitIfNeeded(true, sharedPrefsManager)
            fragment.findNavController().navigateUp()
        }
    }
}
