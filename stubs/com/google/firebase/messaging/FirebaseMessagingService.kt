// Stand-in for FirebaseMessagingService of the Firebase Cloud Messaging SDK (not served here): a
// bound-less Service whose callbacks do nothing until overridden. Nothing delivers messages to it
// in this build; a test calls onMessageReceived itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
