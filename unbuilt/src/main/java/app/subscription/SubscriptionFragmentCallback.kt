package app.subscription

import app.dialog.state.ErrorState
import app.errors.ErrorHandler
import app.multi.AdjustEventTracker
import app.multi.AnalyticsEvent
import com.revenuecat.purchases.PurchasesError
import com.eldavia.autopaste.ui.SubscriptionFragment

class SubscriptionFragmentCallback(val fragment: SubscriptionFragment, val id: Int) : Function2<Boolean, PurchasesError?, Unit> {
    override fun invoke(p1: Boolean, p2: PurchasesError?) {
        when (this.id) {
            0 -> {
                fragment.setLoading(false)
                if (p1) {
                    fragment.fetchOfferings()
                } else if (p2 != null) {
                    val errorState =
                        ErrorState(p2.message, FragmentKey(fragment, 3), 3)
                    val requireContext = fragment.requireContext()
                    ErrorHandler.showError(requireContext, errorState)
                    return
                } else {
                    return
                }
            }

            else -> {
                fragment.setLoading(false)
                when {
                    p1 -> {
                        val requireContext = fragment.requireContext()
                        AdjustEventTracker.track(requireContext, AnalyticsEvent.SUBSCRIPTION_SUCCESS)
                        fragment.fetchOfferings()
                    }

                    p2 != null -> {
                        val requireContext = fragment.requireContext()
                        AdjustEventTracker.track(requireContext, AnalyticsEvent.SUBSCRIPTION_FAILURE)
                        val errorState =
                            ErrorState(p2.message, FragmentKey(fragment, 4), 3)
                        val requireContext2 =
                            fragment.requireContext()
                        ErrorHandler.showError(requireContext2, errorState)
                    }
                }
            }
        }
        return Unit
    }
}
