/*
 * Sets up the app process. onCreate starts Firebase, purchases and AdjustManager, and a counter of
 * started activities keeps appBackgrounded current. It also creates the daily-limit notification
 * channel and stores the install date on the first launch. The class also supplies a default
 * WorkManager configuration.
 */
package com.eldavia.autopaste

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import androidx.work.Configuration
import com.eldavia.autopaste.managers.AdjustManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.managers.ad.AppLovinManager
import com.google.firebase.FirebaseApp
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import java.util.Date

class TlApp : Application(), Configuration.Provider {

    companion object {
        /**
         * Null until the first activity starts; then true while no activity of the app is started.
         */
        var appBackgrounded: Boolean? = null
    }

    /**
     * Example: A starts (1), B starts (2), A stops (1, still in front), B stops (0, backgrounded).
     * Android starts the next activity before it stops the previous one, so switching between
     * activities never drops the count to 0.
     */
    private var startedActivities = 0

    /** WorkManager.getInstance(context) initialises itself from this on first use. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Firebase starts itself from a merged manifest entry on a device; this build merges none.
        FirebaseApp.initializeApp(this)
        // Purchases first: AdjustManager hands it the Adjust id.
        Purchases.configure(PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build())
        AdjustManager.initialize(this)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                appBackgrounded = false
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                appBackgrounded = startedActivities == 0
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        // NotificationChannel exists only from API 26. Creating a channel again with an existing
        // id leaves it in place, so this can run on every process start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(
                    "dailyLimitUnlocked",
                    getString(R.string.notification_daily_limit_title),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        // The interstitial's hours-since-install rule reads this; it is written once.
        val prefs = SharedPrefsManager.getInstance(this)
        // A stored time of 0 stands for never set, so only a launch without a date writes one.
        if (prefs.date(AppLovinManager.INSTALL_DATE_KEY).time == 0L) {
            prefs.set(Date(), AppLovinManager.INSTALL_DATE_KEY)
        }
    }
}
