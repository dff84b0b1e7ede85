/*
 * Configures the Adjust SDK at app start, passes its device id to RevenueCat, and tracks events
 * along with one-off first-time and milestone events whose counts persist in shared preferences.
 * initialize should run before sendEvent because it calls Adjust.onCreate and registers the
 * activity callbacks that report pause and resume to Adjust.
 */
package com.eldavia.autopaste.managers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.revenuecat.purchases.Purchases

object AdjustManager {
  fun initialize(application: Application) {
    val (environment, logLevel) = "production" to LogLevel.SUPRESS
    val config = AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", environment)
    config.setLogLevel(logLevel)
    config.setOnAttributionChangedListener { Log.d("AdjustManager", "attribution $it") }
    config.setOnEventTrackingSucceededListener { Log.d("AdjustManager", "event tracked $it") }
    config.setOnEventTrackingFailedListener { Log.w("AdjustManager", "event failed $it") }
    config.setOnSessionTrackingSucceededListener { Log.d("AdjustManager", "session tracked $it") }
    config.setOnSessionTrackingFailedListener { Log.w("AdjustManager", "session failed $it") }
    Adjust.onCreate(config)
    Purchases.sharedInstance.collectDeviceIdentifiers()
    // getAdid can return null here, so RevenueCat only receives the id when one is already
    // available.
    Adjust.getAdid()?.let { adid ->
      Purchases.sharedInstance.setAdjustID(adid)
    }
    // Forwarding each activity's pause and resume lets Adjust track sessions; the other lifecycle
    // callbacks are left empty.
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      override fun onActivityPaused(activity: Activity) { Adjust.onPause() }
      override fun onActivityResumed(activity: Activity) { Adjust.onResume() }
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
      override fun onActivityDestroyed(activity: Activity) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
      override fun onActivityStarted(activity: Activity) {}
      override fun onActivityStopped(activity: Activity) {}
    })
    sendEvent(application, AdjustEventToken.AppLaunch)
  }

  fun sendEvent(context: Context, event: AdjustEventToken) {
    // The object's simple class name is the counter key, so each event type keeps its own count.
    val eventName = event.javaClass.simpleName
    event.firstToken?.let { firstToken ->
      val prefsManager = SharedPrefsManager.getInstance(context)
      val sentCount = prefsManager.int(eventName, 0)
      // Picks at most one extra event. For FullProductComplete, stored counts of 0, 1 and 4 before
      // the first, second and fifth calls yield its firstToken, FullProductComplete2 and
      // FullProductComplete5; every other call only raises the count. Any other event with a count
      // above zero gets nothing extra, and its count stays the same.
      val firstOrMilestoneEvent = when {
        sentCount == 0 -> {
          prefsManager.set(sentCount + 1, eventName)
          AdjustEvent(firstToken)
        }
        event == AdjustEventToken.FullProductComplete && sentCount == 1 -> {
          prefsManager.set(sentCount + 1, eventName)
          AdjustEvent(AdjustEventToken.FullProductComplete2.token)
        }
        event == AdjustEventToken.FullProductComplete && sentCount == 4 -> {
          prefsManager.set(sentCount + 1, eventName)
          AdjustEvent(AdjustEventToken.FullProductComplete5.token)
        }
        // Keep counting completions so the fifth one can be reached
        event == AdjustEventToken.FullProductComplete -> {
          prefsManager.set(sentCount + 1, eventName)
          null
        }
        else -> null
      }
      firstOrMilestoneEvent?.let {
        Adjust.trackEvent(firstOrMilestoneEvent)
        prefsManager.set(sentCount + 1, eventName)
      }
    }
    // The regular token is tracked on every call, including calls that also sent an extra event.
    Adjust.trackEvent(AdjustEvent(event.token))
  }
}
