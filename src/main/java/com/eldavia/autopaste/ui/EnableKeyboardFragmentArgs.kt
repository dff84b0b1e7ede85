/*
 * Carries two optional flags for the enable-keyboard screen, isDoneVisible defaulting to true and
 * autoDismissEnabled to false, and converts them to and from a Bundle or a SavedStateHandle under
 * keys with the same names. The readers fall back to those same defaults when a key is absent, so
 * an empty Bundle or handle yields (true, false), equal to the no-argument constructor.
 */
package com.eldavia.autopaste.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EnableKeyboardFragmentArgs(
  val isDoneVisible: Boolean = true,
  val autoDismissEnabled: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isDoneVisible", this.isDoneVisible)
    result.putBoolean("autoDismissEnabled", this.autoDismissEnabled)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isDoneVisible", this.isDoneVisible)
    result.set("autoDismissEnabled", this.autoDismissEnabled)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EnableKeyboardFragmentArgs {
      bundle.setClassLoader(EnableKeyboardFragmentArgs::class.java.classLoader)
      val __isDoneVisible : Boolean
      if (bundle.containsKey("isDoneVisible")) {
        __isDoneVisible = bundle.getBoolean("isDoneVisible")
      } else {
        // Matches the constructor default, so a missing key and an argument that was never
        // supplied give the same result.
        __isDoneVisible = true
      }
      val __autoDismissEnabled : Boolean
      if (bundle.containsKey("autoDismissEnabled")) {
        __autoDismissEnabled = bundle.getBoolean("autoDismissEnabled")
      } else {
        __autoDismissEnabled = false
      }
      return EnableKeyboardFragmentArgs(__isDoneVisible, __autoDismissEnabled)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnableKeyboardFragmentArgs {
      val __isDoneVisible : Boolean?
      if (savedStateHandle.contains("isDoneVisible")) {
        __isDoneVisible = savedStateHandle["isDoneVisible"]
        // A key that is present but holds null throws here instead of taking the default; only an
        // absent key falls back.
        if (__isDoneVisible == null) {
          throw IllegalArgumentException("Argument \"isDoneVisible\" of type boolean does not support null values")
        }
      } else {
        __isDoneVisible = true
      }
      val __autoDismissEnabled : Boolean?
      if (savedStateHandle.contains("autoDismissEnabled")) {
        __autoDismissEnabled = savedStateHandle["autoDismissEnabled"]
        if (__autoDismissEnabled == null) {
          throw IllegalArgumentException("Argument \"autoDismissEnabled\" of type boolean does not support null values")
        }
      } else {
        // Same fallback as the Bundle reader, so both sources agree when the key is absent.
        __autoDismissEnabled = false
      }
      return EnableKeyboardFragmentArgs(__isDoneVisible, __autoDismissEnabled)
    }
  }
}
