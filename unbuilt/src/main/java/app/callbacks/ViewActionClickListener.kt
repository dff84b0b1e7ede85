/*
 * Dispatches view clicks by selector: branches 0 to 3 pass the receiver and the clicked view to
 * static handlers, 4 to 6 act on form-field holders, and every other value handles a
 * keyboard-screen button. receiver is cast inside onClick, so a mismatched pair fails only when
 * the view is clicked.
 */
package app.callbacks

import android.text.method.PasswordTransformationMethod
import android.view.HapticFeedbackConstants
import android.view.View

import app.keyboard.ui.KeyboardListener
import app.keyboard.ui.KeyboardScreen
import app.multi.AdjustEventTracker
import app.multi.AnalyticsDispatcher
import app.multi.AnalyticsEvent

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.O6_2
import com.inmobi.media.k2_2
import com.inmobi.media.o8

import n3.d_2
import n3.i_2
import n3.s_2

class ViewActionClickListener(
    val receiver: Any,
    val selector: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (selector) {
            0 -> O6_2.a(receiver as O6_2, v)
            1 -> k2_2.a(receiver as k2_2, v)
            2 -> o8.a(receiver as o8, v)
            3 -> MaxNativeAdView.b(receiver as MaxNativeAd, v)
            4 -> {
                // Clear the text field
                val holder = receiver as d_2
                // When i is null nothing happens, and q() is not called either.
                val text = holder.i
                if (text != null) {
                    val editable = text.text
                    // A null Editable skips the clear, but q() is still called.
                    if (editable != null) editable.clear()
                    holder.q()
                }
            }
            5 -> {
                val holder = receiver as i_2
                holder.u()
            }
            6 -> {
                // Toggle password visibility, keeping the cursor position
                val holder = receiver as s_2
                val field = holder.f
                if (field != null) {
                    // Read before the transformation changes so it can be restored afterwards; a
                    // negative value (no selection) is skipped by the check below.
                    val cursorPosition = field.selectionEnd
                    // Any other method, including null, switches the field to password masking.
                    if (holder.f?.transformationMethod is PasswordTransformationMethod) {
                        field.transformationMethod = null
                    } else {
                        field.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursorPosition >= 0) {
                        field.setSelection(cursorPosition)
                    }
                    holder.q()
                }
            }
            else -> {
                val listener = receiver as KeyboardListener
                // FLAG_IGNORE_GLOBAL_SETTING makes the feedback play even if touch feedback is
                // turned off in system settings.
                v.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // The second cast throws if receiver is a KeyboardListener that is not a
                // KeyboardScreen.
                val screen = listener as KeyboardScreen
                val binding = screen.binding
                // Both analytics events use the context of binding.e and are sent before the edit
                // fragment opens.
                AdjustEventTracker.trackEvent(binding.e.context, AnalyticsEvent.KEYBOARD_BUTTON_CLICK)
                AnalyticsDispatcher.logEvent(binding.e.context, "keyboardExtensionPlaceholder_button", null)
                screen.openFragment("editFragment")
            }
        }
    }
}
