/*
 * Supplies the argument-free navigation action R.id.enable_keyboard_to_home, and the private
 * constructor leaves the companion function as the only way to get it.
 */
package com.eldavia.autopaste.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eldavia.autopaste.R

class EnableKeyboardFragmentDirections private constructor() {
  companion object {
    fun enableKeyboardToHome(): NavDirections = ActionOnlyNavDirections(R.id.enable_keyboard_to_home)
  }
}
