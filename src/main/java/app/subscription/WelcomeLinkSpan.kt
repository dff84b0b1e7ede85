package app.subscription

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui.BaseFragment
import com.eldavia.autopaste.ui.WelcomeFragment

class WelcomeLinkSpan(
    private val url: String,
    private val fragment: WelcomeFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only this exact URL is logged as a terms click. Every other URL counts as privacy.
        if (url == "https://legal.example/terms") {
            BaseFragment.logClick(fragment, "welcomeTerms_button")
        } else {
            BaseFragment.logClick(fragment, "welcomePrivacy_button")
        }
        // The link's URL reaches the destination under the "url" key.
        Y5.b_2.d(fragment).k(2131362801, Bundle().apply {
            putString("url", url)
        }, null)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The colour is set after the super call so white overrides the link colour.
        super.updateDrawState(ds)
        ds.setColor(fragment.requireContext().getColor(android.R.color.white))
    }
}
