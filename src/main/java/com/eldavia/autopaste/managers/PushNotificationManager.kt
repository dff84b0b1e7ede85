/*
 * Passes incoming push notifications on to subscribers through a subject, and fetches the
 * messaging token once, on first use of the object.
 */
package com.eldavia.autopaste.managers

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.eldavia.autopaste.managers.inappnotification.notification.PushNotificationLogic
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object PushNotificationManager {

    /**
     * A PublishSubject only delivers notifications emitted after a subscriber joins, and earlier
     * ones are not replayed.
     */
    private val notificationSubject: PublishSubject<PushNotificationLogic> = PublishSubject.create()

    var token: String? = null

    fun onPushNotificationReceived(notification: PushNotificationLogic) {
        notificationSubject.onNext(notification)
    }

    fun getPushNotificationObservable(): Observable<PushNotificationLogic> {
        return notificationSubject
    }

    /**
     * The token stays null until the fetch succeeds, and a failed fetch leaves it null.
     */
    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) return@OnCompleteListener
                token = task.result
            },
        )
    }
}
