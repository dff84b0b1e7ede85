/*
 * Forwards a click on a paywall view to the fragment, choosing the action by the index fixed at
 * construction.
 */
package app.databinding

import android.view.View
import com.eldavia.autopaste.ui.SubscriptionFragment

/**
 * The paywall's clicks, as SubscriptionBinding wires them: 0 restores, 1 skips, any other value
 * purchases.
 */
class SubscriptionClickListener(private val caseIndex: Int) : View.OnClickListener {

    /**
     * Must be assigned before the first click, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: SubscriptionFragment

    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> fragment.restorePurchases()
            1 -> fragment.onSkipClicked()
            else -> fragment.purchaseSelectedProduct()
        }
    }
}
