/*
 * Answers whether the app's input method is enabled and whether it is the current default, and
 * opens the system picker so the user can switch to it.
 */
package com.eldavia.autopaste.managers

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager

object KeyboardManager {

    /** True only if an enabled input method's package matches this app's package. */
    fun isThisKeyboardEnabled(context: Context): Boolean {
        val mgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Matches on the package only, so any input method the package declares counts.
        return mgr.enabledInputMethodList.any { it.packageName == context.packageName }
    }

    /** A missing or empty setting counts as not current. */
    fun isThisKeyboardSetAsDefaultIME(context: Context): Boolean {
        val default = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        if (TextUtils.isEmpty(default)) return false
        // The setting holds a flattened component name; unflattenFromString returns null for a
        // malformed value, and null never equals the package name.
        return ComponentName.unflattenFromString(default!!)?.packageName == context.packageName
    }

    /** The picker opens without waiting for a choice. */
    fun displayPicker(context: Context) {
        val mgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.showInputMethodPicker()
    }
}
