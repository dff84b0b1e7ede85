/*
 * Supplies the argument-free navigation action R.id.edit_to_playGround, and the private
 * constructor leaves the companion function as the only way to get it.
 */
package com.eldavia.autopaste.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eldavia.autopaste.R

class EditFragmentDirections private constructor() {
  companion object {
    fun editToPlayGround(): NavDirections = ActionOnlyNavDirections(R.id.edit_to_playGround)
  }
}
