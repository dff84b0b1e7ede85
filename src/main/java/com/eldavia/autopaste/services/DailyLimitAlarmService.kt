/*
 * Handles a daily-limit alarm start by storing a flag in shared preferences and then notifying the
 * user. When the app is not backgrounded, it hands an in-app push notification to
 * PushNotificationManager. Otherwise it posts a system notification that opens SplashActivity with
 * the openHome action. After one pass the service stops itself and returns START_NOT_STICKY.
 */
package com.eldavia.autopaste.services

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.eldavia.autopaste.R
import com.eldavia.autopaste.TlApp
import com.eldavia.autopaste.managers.PushNotificationManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.managers.inappnotification.notification.PushNotificationLogic
import com.eldavia.autopaste.ui.SplashActivity

class DailyLimitAlarmService : Service() {

    /**
     * Fixed id, so each new daily-limit notification replaces the previous one instead of
     * stacking.
     */
    val notificationId: Int = 100_42

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("DailyLimitAlarmService", "onStartCommand")
        // Set on every start, whichever branch runs below.
        SharedPrefsManager.getInstance(this).set(true, "dailyLimitAlarmSet")

        val appBackgrounded = TlApp.appBackgrounded
        // Only a value equal to false takes the in-app path; true, or null if the property allows
        // it, falls through to the system notification.
        if (appBackgrounded == false) {
            val properties = mapOf(
                "category" to "dailyLimitUnlock"
            )

            PushNotificationLogic.build(properties).let {
                PushNotificationManager.onPushNotificationReceived(it)
            }

        } else {
            val targetIntent = Intent(this, SplashActivity::class.java)
            targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            targetIntent.action = "openHome"
            // Request code 0 with the same intent yields the same PendingIntent each time;
            // FLAG_IMMUTABLE states its mutability, which apps targeting Android 12 or later must
            // do.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0 /* Request code */,
                targetIntent,
                PendingIntent.FLAG_IMMUTABLE,
            )

            val channelId = "dailyLimitUnlocked"
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.notification_daily_limit_title))
                .setContentText(getString(R.string.notification_daily_limit_description))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            val notificationManager = NotificationManagerCompat.from(this)
            val notification = notificationBuilder.build()
            // Routes through the side channel when the notification asks for it, else posts directly
            notificationManager.notify(null, notificationId, notification)
        }

        // stopSelf(startId) stops the service only if no later start has arrived; START_NOT_STICKY
        // keeps the system from restarting it after a kill.
        stopSelf(startId)
        return Service.START_NOT_STICKY
    }
}
