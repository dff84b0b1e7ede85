// Stand-in for the callback listeners of the Adjust SDK 4.x (not served here), as fun interfaces so
// that Kotlin lambdas convert to them. The Adjust stand-in never calls them.
package com.adjust.sdk

fun interface OnAttributionChangedListener {
    fun onAttributionChanged(attribution: AdjustAttribution)
}

fun interface OnEventTrackingSucceededListener {
    fun onFinishedEventTrackingSucceeded(eventSuccessResponseData: AdjustEventSuccess)
}

fun interface OnEventTrackingFailedListener {
    fun onFinishedEventTrackingFailed(eventFailureResponseData: AdjustEventFailure)
}

fun interface OnSessionTrackingSucceededListener {
    fun onFinishedSessionTrackingSucceeded(sessionSuccessResponseData: AdjustSessionSuccess)
}

fun interface OnSessionTrackingFailedListener {
    fun onFinishedSessionTrackingFailed(failureResponseData: AdjustSessionFailure)
}
