/*
 * Gives every activity built on it a sendEvent shortcut that forwards to AnalyticsManager using
 * the application context.
 */
package com.eldavia.autopaste.base

import androidx.appcompat.app.AppCompatActivity
import com.eldavia.autopaste.managers.AnalyticsManager

open class BaseActivity : AppCompatActivity() {

    fun sendEvent(eventName: String, properties: HashMap<String, Any?>? = null) {
        AnalyticsManager.send(applicationContext, eventName, properties)
    }

}
