package app.subscription

import app.auth.AuthUtils
import app.multi.PremiumManager
import com.eldavia.autopaste.ui.SubscriptionFragment

class PremiumCheckAction(
    private val premiumManager: PremiumManager,
    private val sharedPrefsManager: com.facebook.a_2,
    private val fragment: SubscriptionFragment
) : () -> Unit {
    override fun invoke() {
        // Only a premium user gets the daily limit reset and the m() call. Otherwise this does
        // nothing.
        if (premiumManager.isPremium()) {
            AuthUtils.resetDailyLimitIfNeeded(true, sharedPrefsManager)
            Y5.b_2.d(fragment).m()
        }
    }
}
