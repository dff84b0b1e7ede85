/*
 * A clickable span for the subscription screen's terms and privacy links. A click logs an
 * analytics event chosen by the span's label, then navigates to an in-app web view for the given
 * URL. The link is drawn in white.
 */
package app.subscription

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.R
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.ui.SubscriptionFragment
import com.eldavia.autopaste.ui.SubscriptionFragmentDirections

class TermsLinkSpan(
    private val label: String,
    private val fragment: SubscriptionFragment,
    private val url: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only an exact match with the terms button string counts as terms; any other label is
        // logged as the privacy event.
        if (label == fragment.getString(R.string.terms_and_privacy_button_terms)) {
            AnalyticsManager.send(fragment.requireContext(), "subscriptionTerms_button", null)
        } else {
            AnalyticsManager.send(fragment.requireContext(), "subscriptionPrivacy_button", null)
        }
        fragment.findNavController().navigate(SubscriptionFragmentDirections.subscriptionToWebView(url))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The colour is set after the default styling, so it replaces the link colour while the
        // rest of the default drawing stays.
        ds.setColor(fragment.requireContext().getColor(android.R.color.white))
    }
}
