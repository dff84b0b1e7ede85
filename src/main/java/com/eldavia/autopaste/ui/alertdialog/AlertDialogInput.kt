/*
 * Describes the fixed dialog configurations as a sealed hierarchy, so code that shows a dialog can
 * match on a closed set of cases. Each subclass takes only its callbacks, plus overridable text
 * for Error, and passes them to the base constructor along with fixed string resource ids.
 * Optional settings left unset stay null.
 */
package com.eldavia.autopaste.ui.alertdialog

import androidx.annotation.StringRes
import com.eldavia.autopaste.R

/**
 * Subclasses re-declare the open callbacks and texts as data-class properties, so reads of those
 * members return the subclass values.
 */
sealed class AlertDialogInput(
    val maxWidthInDp: Int? = null,
    @StringRes open val title: Int,
    //body string resource id or raw string
    @StringRes open val body: Int,
    open val bodyStr: String? = null,
    @StringRes val inputHint: Int? = null,
    @StringRes val inputError: Int? = null,
    @StringRes val positive: Int,
    open val onPositive: (inputText: String) -> Boolean,
    //negative button and callback can be null (optional)
    @StringRes val negative: Int? = null,
    open val onNegative: (() -> Unit)? = null,
    val isCancellable: Boolean = true,
    open val onDismiss: (() -> Unit)? = null
) {

    /**
     * Width 300 dp with one button; it keeps the default cancellable flag and, unlike the base,
     * requires a non-null onDismiss.
     */
    data class PremiumExpired(
        override val onPositive: (inputText: String) -> Boolean,
        override val onDismiss: () -> Unit
    ) : AlertDialogInput(
        maxWidthInDp = 300,
        title = R.string.dialog_premium_expired_title,
        body = R.string.dialog_premium_expired_body,
        positive = R.string.dialog_premium_expired_button,
        onPositive = onPositive,
        onDismiss = onDismiss
    )

    /**
     * The only case with isCancellable false; it passes no onDismiss, so that stays null.
     */
    data class NoConnection(
        override val onPositive: (inputText: String) -> Boolean
    ) : AlertDialogInput(
        maxWidthInDp = 300,
        title = R.string.dialog_no_connection_title,
        body = R.string.dialog_no_connection_body,
        positive = R.string.dialog_no_connection_button,
        onPositive = onPositive,
        isCancellable = false
    )

    /**
     * The only case that sets inputHint and inputError; it leaves maxWidthInDp null and sets both
     * buttons.
     */
    data class UsePromoCode(
        override val onPositive: (inputText: String) -> Boolean,
        override val onNegative: () -> Unit,
        override val onDismiss: () -> Unit
    ) : AlertDialogInput(
        title = R.string.dialog_use_premium_code_title,
        body = R.string.dialog_use_premium_code_body,
        inputHint = R.string.dialog_use_premium_code_input_hint,
        inputError = R.string.dialog_use_premium_code_input_error,
        positive = R.string.dialog_use_premium_code_positive_button,
        onPositive = onPositive,
        negative = R.string.dialog_use_premium_code_negative_button,
        onNegative = onNegative,
        onDismiss = onDismiss
    )

    /**
     * Title and body default to the generic unexpected-error resources, and a caller may pass
     * bodyStr as raw text.
     */
    data class Error(
        @StringRes override val title: Int = R.string.common_unexpected_error_title,
        @StringRes override val body: Int = R.string.common_unexpected_error_body,
        override val bodyStr: String? = null,
        override val onPositive: (inputText: String) -> Boolean
    ) : AlertDialogInput(
        maxWidthInDp = 300,
        title = title,
        body = body,
        bodyStr = bodyStr,
        positive = R.string.dialog_error_button,
        onPositive = onPositive
    )
}
