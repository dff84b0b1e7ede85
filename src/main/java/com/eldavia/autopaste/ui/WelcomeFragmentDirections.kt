/*
 * Builds the navigation actions that lead away from the welcome screen. Each companion function
 * returns a NavDirections that pairs an action id with its arguments. Actions without arguments
 * use ActionOnlyNavDirections, while the two private data classes build a new Bundle every time
 * arguments is read.
 */
package com.eldavia.autopaste.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eldavia.autopaste.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class WelcomeFragmentDirections private constructor() {
  companion object {
    fun welcomeToWebView(url: String): NavDirections = WelcomeToWebView(url)

    fun welcomeToAppSuggestions(): NavDirections =
        ActionOnlyNavDirections(R.id.welcome_to_appSuggestions)

    /**
     * These defaults repeat the data class defaults, so calling with no arguments gives
     * isDoneVisible true and autoDismissEnabled false.
     */
    fun welcomeToEnableKeyboard(isDoneVisible: Boolean = true, autoDismissEnabled: Boolean = false):
        NavDirections = WelcomeToEnableKeyboard(isDoneVisible, autoDismissEnabled)

    fun welcomeToSubscription(): NavDirections =
        ActionOnlyNavDirections(R.id.welcome_to_subscription)
  }

  private data class WelcomeToWebView(
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.welcome_to_web_view

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination must read this argument back under the same "url" key.
        result.putString("url", this.url)
        return result
      }
  }

  private data class WelcomeToEnableKeyboard(
    val isDoneVisible: Boolean = true,
    val autoDismissEnabled: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.welcome_to_enable_keyboard

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDoneVisible", this.isDoneVisible)
        result.putBoolean("autoDismissEnabled", this.autoDismissEnabled)
        return result
      }
  }
}
