/*
 * Receives Firebase Cloud Messaging payloads and turns their data map into a push notification
 * through PushNotificationLogic. Known types are passed to PushNotificationManager. Unknown types,
 * and any exception raised while building or dispatching, are reported to Crashlytics instead of
 * crashing the service.
 */
package com.eldavia.autopaste.services

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.eldavia.autopaste.extensions.logTag
import com.eldavia.autopaste.managers.PushNotificationManager
import com.eldavia.autopaste.managers.inappnotification.notification.NotificationType
import com.eldavia.autopaste.managers.inappnotification.notification.PushNotificationLogic
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.InvalidParameterException

class FCMService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.e(FCMService::class.java.logTag(), "onMessageReceived ${message.data}")

        try {
            PushNotificationLogic.build(message.data).let {

                if (it.type != NotificationType.Unknown) {
                    PushNotificationManager.onPushNotificationReceived(it)
                } else {
                    val dataCategory = message.data["category"]

                    // The raw category value goes into the report, so an unrecognized or missing
                    // category can be identified.
                    FirebaseCrashlytics.getInstance().recordException(InvalidParameterException("FCMService notification type unexpected : $dataCategory"))
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * Token refreshes are ignored; the new token is neither stored nor sent anywhere.
     */
    override fun onNewToken(token: String) {
        // no-op
    }

}
