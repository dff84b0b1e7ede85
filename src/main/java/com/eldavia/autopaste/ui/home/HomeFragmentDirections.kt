/*
 * Builds navigation requests from the home screen: each companion factory returns a NavDirections
 * that pairs an action id with an arguments Bundle. Actions with no arguments use
 * ActionOnlyNavDirections, while edit and enable-keyboard use private data classes that build
 * their Bundle on each read. The receiving side must read the same key strings.
 */
package com.eldavia.autopaste.ui.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eldavia.autopaste.R

class HomeFragmentDirections private constructor() {
  companion object {
    fun homeToEdit(index: Int, content: String): NavDirections =
        HomeToEdit(index, content)

    fun toPlayGroundFragment(): NavDirections = ActionOnlyNavDirections(R.id.toPlayGroundFragment)

    fun homeToSubscription(): NavDirections = ActionOnlyNavDirections(R.id.home_to_subscription)

    /**
     * With no arguments, isDoneVisible is true and autoDismissEnabled is false.
     */
    fun homeToEnableKeyboard(isDoneVisible: Boolean = true, autoDismissEnabled: Boolean = false):
        NavDirections = HomeToEnableKeyboard(isDoneVisible, autoDismissEnabled)
  }

  /**
   * Private, so callers can only get one through homeToEdit.
   */
  private data class HomeToEdit(
    val index: Int,
    val content: String
  ) : NavDirections {
    override val actionId: Int = R.id.home_to_edit

    override val arguments: Bundle
      get() {
        // A new Bundle on every access, so changes to one returned Bundle don't reach later reads.
        val result = Bundle()
        result.putInt("index", this.index)
        result.putString("content", this.content)
        return result
      }
  }

  private data class HomeToEnableKeyboard(
    val isDoneVisible: Boolean = true,
    val autoDismissEnabled: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.home_to_enable_keyboard

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDoneVisible", this.isDoneVisible)
        result.putBoolean("autoDismissEnabled", this.autoDismissEnabled)
        return result
      }
  }
}
