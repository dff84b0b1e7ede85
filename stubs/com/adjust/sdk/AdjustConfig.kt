// Stand-in for AdjustConfig of the Adjust SDK 4.x (not served here): holds the settings; the
// Adjust stand-in never calls the listeners.
package com.adjust.sdk

import android.content.Context

/**
 * The context is ignored and the log level is stored but never read, where the Adjust SDK applies
 * it to its logger.
 */
class AdjustConfig(
    @Suppress("UNUSED_PARAMETER") context: Context,
    val appToken: String,
    val environment: String,
) {
    private var logLevel: LogLevel? = null
    private var onAttributionChangedListener: OnAttributionChangedListener? = null
    private var onEventTrackingSucceededListener: OnEventTrackingSucceededListener? = null
    private var onEventTrackingFailedListener: OnEventTrackingFailedListener? = null
    private var onSessionTrackingSucceededListener: OnSessionTrackingSucceededListener? = null
    private var onSessionTrackingFailedListener: OnSessionTrackingFailedListener? = null

    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    fun setOnAttributionChangedListener(listener: OnAttributionChangedListener?) {
        onAttributionChangedListener = listener
    }

    fun setOnEventTrackingSucceededListener(listener: OnEventTrackingSucceededListener?) {
        onEventTrackingSucceededListener = listener
    }

    fun setOnEventTrackingFailedListener(listener: OnEventTrackingFailedListener?) {
        onEventTrackingFailedListener = listener
    }

    fun setOnSessionTrackingSucceededListener(listener: OnSessionTrackingSucceededListener?) {
        onSessionTrackingSucceededListener = listener
    }

    fun setOnSessionTrackingFailedListener(listener: OnSessionTrackingFailedListener?) {
        onSessionTrackingFailedListener = listener
    }
}
