/*
 * Logs named events with optional typed properties to Firebase Analytics, and sets the Firebase
 * user id.
 */
package com.eldavia.autopaste.managers

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.eldavia.autopaste.extensions.logTag

object AnalyticsManager {

  fun send(context: Context, eventName: String, properties: Map<String, Any?>? = null) {
    Log.v(AnalyticsManager::class.java.logTag(), "Sending - $eventName: ${properties ?: "[:]"}")
    // Without properties, the event is logged with null parameters instead of an empty bundle.
    val params = properties?.let {
      Bundle().apply {
        // Values of any other type, null included, are stored as a null string, so the key is
        // still present in the bundle.
        it.forEach { (key, value) ->
          when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Long -> putLong(key, value)
            else -> putString(key, null)
          }
        }
      }
    }
    FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
  }

  fun unifyIdentity(context: Context, userId: String) {
    Log.d(
      AnalyticsManager::class.java.logTag(), "Unifying identity for ROI with id: $userId"
    )
    FirebaseAnalytics.getInstance(context).setUserId(userId)
  }
}
