/*
 * Drives an in-app notification banner through data-binding properties. onResume subscribes to the
 * push-notification stream, keeps only known types and logs each arrival. The current banner moves
 * to the previous slot, and the new one is shown with an enter animation. A five-second timer then
 * hides it, a click hides it at once, and the view's animation-end callbacks clear the previous
 * slot and finally turn visibility off. onPause removes the binding callback and calls onCleared.
 */
package com.eldavia.autopaste.managers.inappnotification

import android.content.Context
import android.view.View

import androidx.databinding.Bindable

import com.eldavia.autopaste.BR
import com.eldavia.autopaste.base.BaseViewModel
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.PushNotificationManager
import com.eldavia.autopaste.managers.inappnotification.notification.NotificationType
import com.eldavia.autopaste.managers.inappnotification.notification.PushNotificationLogic

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate

import java.util.concurrent.TimeUnit

class InAppNotificationViewModel(private val context: Context) : BaseViewModel() {

    /**
     * animateEnter and animateOut work as one-shot triggers: each is set true, notified, then
     * reset to false without another notification.
     */
    @get:Bindable
    var animateEnter: Boolean = false

    @get:Bindable
    var animateOut: Boolean = false

    @get:Bindable
    var notificationVisible: Boolean = false

    /**
     * previousNotification holds the banner that was showing when a new one arrived;
     * enterAnimationEnd and both hide paths clear it.
     */
    @get:Bindable
    var previousNotificationVisible: Boolean = false

    @get:Bindable
    var notification: InAppNotificationsViewModelLogic? = null

    @get:Bindable
    var previousNotification: InAppNotificationsViewModelLogic? = null

    @get:Bindable
    val displayMessages = Unit

    private val autoDismissDelayMs: Long = 5000

    /**
     * The pending auto-dismiss timer; it is disposed whenever a new notification arrives or the
     * banner is clicked, so an older timer cannot hide a newer banner.
     */
    private var disposable: Disposable? = null

    override fun onResume(callback: androidx.databinding.Observable.OnPropertyChangedCallback?) {
        addOnPropertyChangedCallback(callback)

        // Each resume adds a new subscription, and each pause calls onCleared.
        addDisposable(PushNotificationManager.getPushNotificationObservable()
            .filter(KnownTypePredicate.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notification ->

                val notificationProperties: HashMap<String, Any> = hashMapOf(
                    "notification_type" to notification.type.toAnalyticsName(),
                    "user_id" to (notification.data["userId"] ?: "")
                )

                AnalyticsManager.send(
                    context,
                    "inAppPushNotification_received",
                    notificationProperties
                )

                // Cancels the earlier banner's timer so the new banner gets its full five seconds.
                disposable?.dispose()

                this.notification?.let { notification ->
                    this.previousNotification = notification
                    previousNotificationVisible = true
                    notifyPropertyChanged(BR.previousNotification)
                    notifyPropertyChanged(BR.previousNotificationVisible)
                }

                this.notification = InAppNotificationsViewModelLogic.build(context, notification)
                notifyPropertyChanged(BR.notification)


                // The binding sees true at notification time while the stored value returns to
                // false straight away.
                animateEnter = true
                notifyPropertyChanged(BR.animateEnter)
                animateEnter = false
                notificationVisible = true
                notifyPropertyChanged(BR.notificationVisible)

                // After 5000 ms, hides the banner on the main thread.
                disposable = Observable.timer(autoDismissDelayMs, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { hideNotificationAnimated() }
            })
    }

    /**
     * Clears both notifications but leaves notificationVisible true; outAnimationEnd turns
     * visibility off once the exit animation ends.
     */
    fun hideNotificationAnimated() {
        previousNotification = null
        previousNotificationVisible = false
        notifyPropertyChanged(BR.previousNotificationVisible)

        notification = null

        animateOut = true
        notifyPropertyChanged(BR.animateOut)
        animateOut = false
    }

    /**
     * Does nothing when no notification is set; otherwise it logs an open with in_app set to true
     * and hides the banner at once, without the exit animation.
     */
    fun onClickNotification(view: View?) {


        notification?.let { notification ->

            val notificationProperties: HashMap<String, Any> = hashMapOf(
                "notification_type" to notification.type.toAnalyticsName(),
                "user_id" to notification.data.getOrDefault("userId", ""),
                "in_app" to true
            )

            AnalyticsManager.send(
                context,
                "pushNotification_opened",
                notificationProperties
            )

            disposable?.dispose()

            previousNotification = null
            previousNotificationVisible = false
            notifyPropertyChanged(BR.previousNotificationVisible)

            this.notification = null

            notificationVisible = false
            notifyPropertyChanged(BR.notificationVisible)
        }
    }

    override fun onPause(callback: androidx.databinding.Observable.OnPropertyChangedCallback?) {
        removeOnPropertyChangedCallback(callback)
        onCleared()
    }

    fun enterAnimationEnd() {
        previousNotification = null
        previousNotificationVisible = false
        notifyPropertyChanged(BR.previousNotificationVisible)
    }

    /**
     * Hides the banner only if no new notification arrived during the exit animation; if one did,
     * notification is non-null and the banner stays.
     */
    fun outAnimationEnd() {
        if (notification == null) {
            notificationVisible = false
            notifyPropertyChanged(BR.notificationVisible)
        }
    }

    /**
     * Drops notifications whose type is Unknown; every subscription reuses the single shared
     * instance.
     */
    private class KnownTypePredicate : Predicate<PushNotificationLogic> {

        companion object {
            val instance = KnownTypePredicate()
        }

        override fun test(notification: PushNotificationLogic): Boolean {
            return notification.type != NotificationType.Unknown
        }
    }
}
