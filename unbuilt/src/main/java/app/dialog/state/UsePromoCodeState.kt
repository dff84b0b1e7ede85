/*
 * Describes a promo-code entry dialog with a labelled, hinted input field plus continue and cancel
 * buttons; onPositive takes a String while onNegative and onDismiss take nothing.
 */
package app.dialog.state

import app.R

data class UsePromoCodeState(
    override val onPositive: (String) -> Unit,
    override val onNegative: () -> Unit,
    override val onDismiss: () -> Unit,
) : DialogState(
    titleRes = R.string.promo_dialog_use_promo_title,
    bodyRes = R.string.promo_dialog_use_promo_description,
    inputLabelRes = R.string.promo_dialog_use_promo_input_label,
    inputHintRes = R.string.promo_dialog_use_promo_input_hint,
    positiveRes = R.string.promo_dialog_use_promo_continue,
    onPositive = onPositive,
    negativeRes = R.string.promo_dialog_use_promo_cancel,
    onNegative = onNegative,
    onDismiss = onDismiss
) {
    override fun toString(): String =
        "UsePromoCode(onPositive=$onPositive, onNegative=$onNegative, onDismiss=$onDismiss)"
}
