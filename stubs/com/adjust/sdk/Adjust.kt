// Stand-in for the Adjust SDK 4.x (not served here): logs what the app reports and sends nothing.
// No attribution backend means no Adjust device id: getAdid() stays null, and the listeners set on
// AdjustConfig are never called.
package com.adjust.sdk

import android.util.Log

/**
 * onResume and onPause only log; Adjust tracks sessions through them.
 */
object Adjust {
    private const val TAG = "Adjust"

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        Log.d(TAG, "onCreate environment=${config.environment}")
    }

    @JvmStatic
    fun getAdid(): String? = null

    @JvmStatic
    fun onResume() {
        Log.v(TAG, "onResume")
    }

    @JvmStatic
    fun onPause() {
        Log.v(TAG, "onPause")
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        Log.d(TAG, "trackEvent ${event.eventToken}")
    }
}
