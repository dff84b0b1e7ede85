/*
 * Maps an integer kind, fixed at construction, to one action on the subscription screen: restore
 * purchases, start a purchase, fetch offerings, or show a newly loaded product. Most kinds ignore
 * the argument and return true. Kind 2 reads the argument as a nullable store product, stores it
 * on the fragment, fills the title with its price text and sets the subscribe button label, then
 * returns Unit. Both texts depend on whether the trial has expired, which is read from
 * SubscriptionManager.
 */
package app.subscription

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.revenuecat.purchases.models.StoreProduct
import com.eldavia.autopaste.R
import com.eldavia.autopaste.managers.SubscriptionManager
import com.eldavia.autopaste.ui.SubscriptionFragment

class SubscriptionCallback(
    private val fragment: SubscriptionFragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        // Kinds 0 and 3 both restore purchases, and kinds 1 and 4 both purchase the selected
        // product. Any kind outside 0 to 4 fetches offerings.
        return when (kind) {
            0 -> {
                fragment.restorePurchases()
                true
            }
            1 -> {
                fragment.purchaseSelectedProduct()
                true
            }
            2 -> {
                // A null product takes the same navigateUp() exit as a failure while
                // building the price text below.
                val newProduct = value as StoreProduct?
                if (newProduct == null) {
                    fragment.findNavController().navigateUp()
                } else {
                    // The product is stored before any text is built, so it stays set even if the
                    // title step below fails and navigates up.
                    fragment.storeProduct = newProduct
                    val isTrialEnabled = !SubscriptionManager.trialExpired
                    try {
                        val context = fragment.requireContext()
                        val period = newProduct.period
                        val unit = period?.unit
                        unit?.ordinal
                        val periodTitle = context.getString(R.string.subscription_period_title)
                        // Both variants take the same two format arguments: the formatted price
                        // and the period title.
                        val priceString = if (isTrialEnabled) {
                            context.getString(R.string.subscription_price_text_with_trial, newProduct.price.formatted, periodTitle)
                        } else {
                            context.getString(R.string.subscription_price_text, newProduct.price.formatted, periodTitle)
                        }
                        val spannable = SpannableString(priceString)
                        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccentLight))
                        val trialText = context.getString(R.string.free_trial_text)
                        // Only the trial variant holds the free trial text; the other stays
                        // uncoloured.
                        if (isTrialEnabled) {
                            // The span covers the first occurrence of the free trial text in the
                            // formatted string. If that text is absent, indexOf gives -1, setSpan
                            // throws, and the catch below turns this into navigateUp().
                            spannable.setSpan(colorSpan, priceString.indexOf(trialText), priceString.indexOf(trialText) + trialText.length, 0)
                        }
                        fragment.binding.titleView.setText(spannable)
                    } catch (e: Exception) {
                        fragment.findNavController().navigateUp()
                    }
                    // The button label has its own try, so a failure there is swallowed without
                    // leaving the screen and does not depend on how the title step ended.
                    try {
                        val context = fragment.requireContext()
                        val isTrialEnabled = !SubscriptionManager.trialExpired
                        fragment.binding.subscribeButton.setText(
                            if (isTrialEnabled) {
                                context.getString(R.string.continue_fast_trial)
                            } else {
                                context.getString(R.string.get_unlimited_access)
                            }
                        )
                    } catch (e: Exception) {
                    }
                }
                Unit
            }
            3 -> {
                fragment.restorePurchases()
                true
            }
            4 -> {
                fragment.purchaseSelectedProduct()
                true
            }
            else -> {
                fragment.fetchOfferings()
                true
            }
        }
    }
}
