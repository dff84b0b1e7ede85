/*
 * Builds the premium-expired dialog from fixed title, body and positive-button resources,
 * forwarding the caller's positive and dismiss callbacks to DialogState.
 */
package app.dialog.state

import app.R

data class PremiumExpiredState(
    override val onPositive: (String) -> Unit,
    override val onDismiss: () -> Unit,
) : DialogState(
    300,
    titleRes = R.string.promo_dialog_premium_expired_title,
    bodyRes = R.string.promo_dialog_premium_expired_body,
    positiveRes = R.string.promo_dialog_premium_expired_positive,
    onPositive = onPositive,
    onDismiss = onDismiss
) {
    override fun toString(): String = "PremiumExpired(onPositive=$onPositive, onDismiss=$onDismiss)"
}
