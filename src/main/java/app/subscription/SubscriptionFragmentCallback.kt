/*
 * Handles a (success, error) result for SubscriptionFragment, with id choosing between two
 * variants. Both clear the loading state first, refetch offerings on success and show an error
 * dialog when an error is given, whose positive button runs SubscriptionCallback on the same
 * fragment. Id 0 uses callback kind 3; other ids use kind 4 and also send AdjustManager events for
 * success and failure.
 */
package app.subscription

import com.revenuecat.purchases.PurchasesError
import com.eldavia.autopaste.managers.AdjustEventToken
import com.eldavia.autopaste.managers.AdjustManager
import com.eldavia.autopaste.ui.SubscriptionFragment
import com.eldavia.autopaste.ui.alertdialog.AlertDialogInput
import com.eldavia.autopaste.utils.displayAlertDialog

class SubscriptionFragmentCallback(val fragment: SubscriptionFragment, val id: Int) : Function2<Boolean, PurchasesError?, Unit> {
    override fun invoke(success: Boolean, error: PurchasesError?) {
        when (id) {
            0 -> {
                fragment.setLoading(false)
                if (success) {
                    fragment.fetchOfferings()
                } else if (error != null) {
                    val errorState =
                        AlertDialogInput.Error(bodyStr = error.message, onPositive = { SubscriptionCallback(fragment, 3)(it); true })
                    fragment.requireContext().displayAlertDialog(errorState)
                    return
                } else {
                    return
                }
            }

            else -> {
                fragment.setLoading(false)
                when {
                    success -> {
                        AdjustManager.sendEvent(fragment.requireContext(), AdjustEventToken.FullProductComplete)
                        fragment.fetchOfferings()
                    }

                    // Checked only when success is false; a false result with a null error matches
                    // neither branch, so only the loading state is cleared.
                    error != null -> {
                        AdjustManager.sendEvent(fragment.requireContext(), AdjustEventToken.PaywallFailed)
                        val errorState =
                            AlertDialogInput.Error(bodyStr = error.message, onPositive = { SubscriptionCallback(fragment, 4)(it); true })
                        fragment.requireContext().displayAlertDialog(errorState)
                    }
                }
            }
        }
    }
}
