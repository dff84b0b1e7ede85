package com.eldavia.autopaste.services

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.security.InvalidParameterException
import logging.Tags
import notifications.NotificationParser
import notifications.NotificationType
import reporting.CrashReporter
import support.EventHub

class FCMService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.e(Tags.of(FCMService::class.java), "onMessageReceived ${message.data}")

        try {
            NotificationParser.parse(message.data).let {

                // Unknown types are not published; they are reported with the raw category so
                // unexpected payloads show up in crash reports.
                if (it.notificationType != NotificationType.Unknown) {
                    EventHub.notifications.publish(it)
                } else {
                    val dataCategory = message.data["category"]

                    CrashReporter.instance().record(InvalidParameterException("FCMService notification type unexpected : $dataCategory"))
                }
            }
        } catch (e: Exception) {
            CrashReporter.instance().record(e)
        }

    }

    override fun onNewToken(token: String) {
        // no-op
    }

}
