/*
 * Fixes a no-connection dialog's title, body and positive-button resources; the caller supplies
 * only the positive-button callback.
 */
package app.dialog.state

import app.R

data class NoConnectionState(
    override val onPositive: (String) -> Unit,
) : DialogState(
    300,
    titleRes = R.string.promo_dialog_no_connection_title,
    bodyRes = R.string.promo_dialog_no_connection_body,
    positiveRes = R.string.promo_dialog_no_connection_positive,
    onPositive = onPositive
) {
    override fun toString(): String = "NoConnection(onPositive=$onPositive)"
}
