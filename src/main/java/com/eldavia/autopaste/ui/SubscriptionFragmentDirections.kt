/*
 * Builds the navigation action to the web view screen, which carries a url in its argument Bundle.
 */
package com.eldavia.autopaste.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.eldavia.autopaste.R

class SubscriptionFragmentDirections private constructor() {
  private data class SubscriptionToWebView(
    val url: String,
  ) : NavDirections {
    override val actionId: Int = R.id.subscription_to_web_view

    /**
     * Builds a new Bundle on every read, and its "url" key must match the key WebViewFragmentArgs
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

  companion object {
    fun subscriptionToWebView(url: String): NavDirections = SubscriptionToWebView(url)
  }
}
