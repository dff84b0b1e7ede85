/*
 * Describes a generic error dialog whose title and body resources can be overridden, with optional
 * body text and a close button that runs onPositive.
 */
package app.dialog.state

import app.R

data class ErrorState(
    override val titleRes: Int = R.string.error_title,
    override val bodyRes: Int = R.string.error_body,
    override val bodyText: String? = null,
    override val onPositive: (String) -> Unit,
) : DialogState(
    300,
    titleRes = titleRes,
    bodyRes = bodyRes,
    bodyText = bodyText,
    positiveRes = R.string.close,
    onPositive = onPositive
) {
    /**
     * Prints the constructor values under an Error name, labelling bodyText as bodyStr.
     */
    override fun toString(): String =
        "Error(title=$titleRes, body=$bodyRes, bodyStr=$bodyText, onPositive=$onPositive)"
}
