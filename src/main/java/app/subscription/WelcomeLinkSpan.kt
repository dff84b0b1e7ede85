/*
 * The welcome screen's link span, chosen by URL rather than label. A click sends an event through
 * the fragment and opens the URL in the web view, and the link is drawn in white.
 */
package app.subscription

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.ui.WelcomeFragment
import com.eldavia.autopaste.ui.WelcomeFragmentDirections

class WelcomeLinkSpan(
    private val url: String,
    private val fragment: WelcomeFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only an exact match on the terms URL is logged as terms; every other URL is logged as
        // privacy.
        if (url == "https://legal.example/terms") {
            fragment.sendEvent("welcomeTerms_button")
        } else {
            fragment.sendEvent("welcomePrivacy_button")
        }
        fragment.findNavController().navigate(WelcomeFragmentDirections.welcomeToWebView(url))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.setColor(fragment.requireContext().getColor(android.R.color.white))
    }
}
