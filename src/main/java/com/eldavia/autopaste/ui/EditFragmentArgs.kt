/*
 * Carries the two required arguments of the edit screen, an integer index and a non-null content
 * string, and converts them to and from a Bundle or a SavedStateHandle under the keys "index" and
 * "content". Each to method writes both keys, and each from method reads the same keys back, so
 * values survive the round trip unchanged. Renaming a key on one side alone makes the matching
 * reader throw. Neither argument has a default, so every reader fails on a missing key.
 */
package com.eldavia.autopaste.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditFragmentArgs(
  val index: Int,
  val content: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("index", this.index)
    result.putString("content", this.content)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("index", this.index)
    result.set("content", this.content)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditFragmentArgs {
      // Sets the class loader before any read so the Bundle can unparcel its contents.
      bundle.setClassLoader(EditFragmentArgs::class.java.classLoader)
      val __index : Int
      if (bundle.containsKey("index")) {
        // getInt cannot return null, so only the presence of the key needs checking.
        __index = bundle.getInt("index")
      } else {
        throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
      }
      val __content : String?
      if (bundle.containsKey("content")) {
        __content = bundle.getString("content")
        // A present key that holds null is rejected just like a missing one.
        if (__content == null) {
          throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
      }
      return EditFragmentArgs(__index, __content)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditFragmentArgs {
      val __index : Int?
      if (savedStateHandle.contains("index")) {
        __index = savedStateHandle["index"]
        // Unlike a Bundle read through getInt, the handle can hold null under a present key, so
        // presence alone does not guarantee a value.
        if (__index == null) {
          throw IllegalArgumentException("Argument \"index\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
      }
      val __content : String?
      if (savedStateHandle.contains("content")) {
        __content = savedStateHandle["content"]
        if (__content == null) {
          throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
      }
      return EditFragmentArgs(__index, __content)
    }
  }
}
