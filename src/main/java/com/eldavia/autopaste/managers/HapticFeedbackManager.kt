/*
 * Plays a short haptic tap on the given view for clicks or key presses, even when the system
 * haptic setting is off.
 */
package com.eldavia.autopaste.managers

import android.view.HapticFeedbackConstants
import android.view.View

object HapticFeedbackManager {
    fun click(view: View) {
        view.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    fun keyboard(view: View) {
        view.performHapticFeedback(
            HapticFeedbackConstants.KEYBOARD_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }
}
