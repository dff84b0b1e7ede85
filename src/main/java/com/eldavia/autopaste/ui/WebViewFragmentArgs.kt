/*
 * Carries the single required url argument of the web view screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "url", the same key SubscriptionFragmentDirections
 * writes. Both readers throw IllegalArgumentException when the key is absent or holds null, so a
 * caller always gets a non-null url.
 */
package com.eldavia.autopaste.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val url: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("url", this.url)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A present key with a null value fails the same way as a missing key.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__url)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle["url"]
        // The handle can store null under a present key, so the value is checked after the
        // presence test.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__url)
    }
  }
}
