package app.subscription

import com.revenuecat.purchases.PurchasesError
import com.eldavia.autopaste.managers.AdjustEventToken
import com.eldavia.autopaste.managers.AdjustManager
import com.eldavia.autopaste.ui.SubscriptionFragment
import com.eldavia.autopaste.ui.alertdialog.AlertDialogInput
import com.eldavia.autopaste.utils.displayAlertDialog

class SubscriptionFragmentCallback(val fragment: SubscriptionFragment, val id: Int) : Function2<Boolean, PurchasesError?, Unit> {
    override fun invoke(p1: Boolean, p2: PurchasesError?) {
        when (this.id) {
            0 -> {
                fragment.setLoading(false)
                if (p1) {
                    fragment.fetchOfferings()
                } else if (p2 != null) {
                    val errorState =
                        AlertDialogInput.Error(bodyStr = p2.message, onPositive = { SubscriptionCallback(fragment, 3)(it); true })
                    val requireContext = fragment.requireContext()
                    requireContext.displayAlertDialog(errorState)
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
                        AdjustManager.sendEvent(requireContext, AdjustEventToken.FullProductComplete)
                        fragment.fetchOfferings()
                    }

                    p2 != null -> {
                        val requireContext = fragment.requireContext()
                        AdjustManager.sendEvent(requireContext, AdjustEventToken.PaywallFailed)
                        val errorState =
                            AlertDialogInput.Error(bodyStr = p2.message, onPositive = { SubscriptionCallback(fragment, 4)(it); true })
                        val requireContext2 =
                            fragment.requireContext()
                        requireContext2.displayAlertDialog(errorState)
                    }
                }
            }
        }
        return Unit
    }
}
