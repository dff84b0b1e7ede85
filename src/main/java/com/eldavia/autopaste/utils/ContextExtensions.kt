/*
 * Shows a themed dialog built from an AlertDialogInput, then sets its card width, texts, optional
 * text field and buttons; the file also converts dp to pixels and hides or shows the soft
 * keyboard. The dialog is already on screen before its views are filled in, and if showing fails,
 * null comes back and no listener is attached.
 */
package com.eldavia.autopaste.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import com.eldavia.autopaste.R
import com.eldavia.autopaste.databinding.ViewAlertDialogBinding
import com.eldavia.autopaste.extensions.toPx
import com.eldavia.autopaste.ui.alertdialog.AlertDialogInput

fun Context.displayAlertDialog(input: AlertDialogInput): AlertDialog? {
    val builder = AlertDialog.Builder(
        ContextThemeWrapper(
            this,
            R.style.Theme_AutoPaste
        )
    )
    val binding = ViewAlertDialogBinding.inflate(LayoutInflater.from(this))
    builder.setView(binding.root)
    // Callers must handle null, because a failed show skips all the setup below.
    val dialog = try {
        builder.show()
    }catch (ex : Exception){
        Log.e("displayAlertDialog", "Unable to show alert dialog $ex")
        return null
    }
    // A transparent window background leaves the card in the layout as the only visible frame.
    dialog.window?.setBackgroundDrawable(
        ColorDrawable(
            Color.TRANSPARENT
        )
    )

    //Setup default layoutParams
    binding.card.let {
        val params = it.layoutParams as FrameLayout.LayoutParams
        // A null maximum width makes the card match its parent's width.
        params.width = input.maxWidthInDp?.toPx(this) ?: ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        it.layoutParams = params
    }

    binding.title.setText(input.title)
    binding.body.text =
        input.bodyStr ?: getString(input.body)

    // The text field appears only when both the hint and error resources are set; either one alone
    // hides it, and the positive button then skips validation.
    val inputIsSet =
        input.inputHint != null && input.inputError != null
    if (inputIsSet) {
        binding.input.hint = getString(input.inputHint!!)
        binding.inputError.text = getString(input.inputError!!)
    }
    binding.input.visibility = if (inputIsSet) View.VISIBLE else View.GONE

    binding.positiveButton.setText(input.positive)
    binding.positiveButton.setOnClickListener {
        if (inputIsSet) {
            // Empty text shows the error label and keeps the dialog open.
            if (binding.input.text.isNullOrEmpty()) {
                binding.inputError.visibility = View.VISIBLE  // Show error
            } else {
                input.onPositive(binding.input.text.toString())
                dialog.dismiss()
            }
        } else {
            input.onPositive("")
            dialog.dismiss()
        }
    }

    binding.negativeButton.let {
        // The negative button is shown only when both a label and a callback exist.
        if (input.negative == null || input.onNegative == null) {
            it.visibility = View.GONE
        } else {
            it.setText(input.negative!!)
            it.setOnClickListener {
                input.onNegative?.invoke()
                dialog.dismiss()
            }
            it.visibility = View.VISIBLE
        }
    }

    dialog.setOnDismissListener {
        // This also runs after a button press, because dismiss() triggers it, so onDismiss of a
        // cancellable dialog follows onPositive or onNegative.
        if(input.isCancellable) {
            input.onDismiss?.invoke()
        }
    }
    // When not cancellable, the dismiss listener never calls onDismiss, whether the dialog closes
    // by a button or from code.
    dialog.setCancelable(input.isCancellable)
    return dialog
}

/**
 * Truncates toward zero, e.g. 10 dp at density 2.625 is 26.25 px, giving 26.
 */
fun Context.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}

fun Activity.hideKeyboard() {
    val view = findViewById<View>(android.R.id.content) ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showKeyboard(editText: EditText) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus comes first so the field can receive input; SHOW_IMPLICIT is a request the system may
    // decline.
    editText.requestFocus()
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}
