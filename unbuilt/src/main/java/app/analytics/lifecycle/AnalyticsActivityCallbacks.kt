/*
 * Dispatches every Activity lifecycle callback on mode, so one class serves three roles fixed at
 * construction. With mode 0 the delegate is a zzip, and five of the callbacks work on the zzje and
 * zzku reached through its zzgk, posting timing, screen and referrer work to zzgh as runnables.
 * With mode 1 the delegate is a weak set of Intents, so each launching Intent logs notification
 * analytics once until its activity is paused while finishing. Any other mode treats the delegate
 * as TlApp, and only onActivityStarted acts, setting its foreground flag.
 */
package app.analytics.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.zzee
import com.google.android.gms.measurement.internal.zzd
import com.google.android.gms.measurement.internal.zzfa
import com.google.android.gms.measurement.internal.zzgh
import com.google.android.gms.measurement.internal.zzgk
import com.google.android.gms.measurement.internal.zzip
import com.google.android.gms.measurement.internal.zziw
import com.google.android.gms.measurement.internal.zzje
import com.google.android.gms.measurement.internal.zzku
import com.eldavia.autopaste.TlApp
import com.eldavia.autopaste.ui.SplashActivity
import connector.AnalyticsComponent
import connector.AnalyticsComponentImpl
import firebase.AppRegistry
import notifications.NotificationEvents
import rules.AnalyticsRules
import tasks.CallbackRunnable
import timing.ElapsedTimeRunnable
import timing.ScreenTimeRunnable
import java.util.Collections
import java.util.WeakHashMap

/**
 * delegate is untyped, and each mode casts it to the type that mode expects, so a delegate that
 * does not match mode throws ClassCastException at the first cast.
 */
class AnalyticsActivityCallbacks(
    val delegate: Any,
    val mode: Int,
) : Application.ActivityLifecycleCallbacks {
    /**
     * Weak keys let an Intent drop out of the set once nothing else holds it; mode 1 relies on add
     * returning false for an Intent already in the set.
     */
    constructor() : this(Collections.newSetFromMap(WeakHashMap<Intent, Boolean>()), 1)

    private fun noopDestroy(activity: Activity) {
    }

    private fun noopCreate(activity: Activity) {
    }

    private fun noopPause(activity: Activity) {
    }

    private fun noopResume(activity: Activity) {
    }

    private fun noopSaveState(
        activity: Activity,
        outBundle: Bundle?,
    ) {
    }

    private fun noopStart(activity: Activity) {
    }

    private fun noopStop(activity: Activity) {
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        when (mode) {
            // Mode 0 builds a ReferrerRunnable only when the Intent has a hierarchical data URI;
            // zzje.r in the finally block runs for every created activity, even when this step
            // throws.
            0 -> run {
                val callbacks = delegate as zzip
                try {
                    val log: zzfa = (callbacks.a as zzgk).i
                    zzgk.f(log)
                    log.n.a("onActivityCreated")
                    val intent = activity.intent
                    val measurement = callbacks.a as zzgk
                    if (intent != null) {
                        val data = intent.data
                        // Uri.getQueryParameter throws on opaque URIs such as mailto: URIs, so
                        // non-hierarchical data is skipped.
                        if (data != null && data.isHierarchical) {
                            zzgk.d(measurement.l)
                            val stringExtra = intent.getStringExtra("android.intent.extra.REFERRER_NAME")
                            // Three exact referrer strings give source "gs"; any other value, or a
                            // missing extra, gives "auto".
                            val source =
                                if ("android-app://com.google.android.googlequicksearchbox/https/www.google.com" == stringExtra || "https://www.google.com" == stringExtra || "android-app://com.google.appcrawler" == stringExtra) {
                                    "gs"
                                } else {
                                    "auto"
                                }
                            val queryParameter = data.getQueryParameter("referrer")
                            // True only for a first creation, and false when the activity is
                            // recreated from saved state.
                            val z = savedInstanceState == null
                            val j0: zzgh = measurement.j
                            zzgk.f(j0)
                            j0.l(ReferrerRunnable(this, z, data, source, queryParameter))
                        }
                    }
                } catch (e: RuntimeException) {
                    val log: zzfa = (callbacks.a as zzgk).i
                    zzgk.f(log)
                    log.f.b(e, "Throwable caught in onActivityCreated")
                } finally {
                    val o: zzje = (callbacks.a as zzgk).o
                    zzgk.e(o)
                    o.r(activity, savedInstanceState)
                }
            }

            // Mode 1: add is true only for an Intent object not yet in the set, so the same Intent
            // reaching this callback again is not logged twice.
            1 -> run {
                val intent = activity.intent
                if (intent != null && (delegate as MutableSet<Intent>).add(intent)) {
                    // On API 25 and lower the logging is posted to the main looper as a
                    // CallbackRunnable; later versions log inline.
                    if (Build.VERSION.SDK_INT <= 25) {
                        Handler(Looper.getMainLooper()).post(CallbackRunnable(15, this, intent))
                    } else {
                        logNotificationAnalytics(intent)
                    }
                }
            }

            else -> return
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> run {
                val o: zzje = ((delegate as zzip).a as zzgk).o
                zzgk.e(o)
                // o.g is cleared only if it still holds this activity, so an activity stored there
                // by a later onActivityResumed is kept.
                synchronized(o.l) {
                    if (activity === o.g) {
                        o.g = null
                    }
                }

                // o.f is pruned under the same g.s() condition that onActivitySaveInstanceState
                // reads it under.
                if ((o.a as zzgk).g.s()) {
                    o.f.remove(activity)
                }
            }

            1 -> return
            else -> return
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> run {
                val o: zzje = ((delegate as zzip).a as zzgk).o
                zzgk.e(o)
                synchronized(o.l) {
                    o.k = false
                    o.h = true
                }

                // The time is read here and passed to the posted runnable, so the runnable gets
                // the moment of this callback.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (!(o.a as zzgk).g.s()) {
                    o.c = null
                    val j: zzgh = (o.a as zzgk).j
                    zzgk.f(j)
                    j.l(ElapsedTimeRunnable(o, elapsedRealtime, 2))
                } else {
                    val zziw2: zziw = o.t(activity)
                    // o.d has to take o.c before o.c is nulled, or the previous value is lost.
                    o.d = o.c
                    o.c = null
                    val j2: zzgh = (o.a as zzgk).j
                    zzgk.f(j2)
                    j2.l(ScreenTimeRunnable(o, zziw2, elapsedRealtime, 1))
                }

                // The zzku runnable gets argument 1 here, while onActivityResumed posts it with 0.
                val k: zzku = ((delegate as zzip).a as zzgk).k
                zzgk.e(k)
                val elapsedRealtime2 = SystemClock.elapsedRealtime()
                val j3: zzgh = (k.a as zzgk).j
                zzgk.f(j3)
                j3.l(ActivityTimeRunnable(k, elapsedRealtime2, 1))
            }

            1 -> {
                // Only a finishing activity removes its Intent, so a pause that keeps the activity
                // alive keeps the Intent marked as logged.
                if (activity.isFinishing) {
                    val mSelf = delegate as MutableSet<Intent>
                    val intent = activity.intent
                    mSelf.remove(intent)
                    return
                }

                return
            }

            else -> return
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> run {
                val k: zzku = ((delegate as zzip).a as zzgk).k
                zzgk.e(k)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val j4: zzgh = (k.a as zzgk).j
                zzgk.f(j4)
                j4.l(ActivityTimeRunnable(k, elapsedRealtime, 0))
                val o: zzje = ((delegate as zzip).a as zzgk).o
                zzgk.e(o)
                // o.k is set on every resume, but o.g and o.h change, and o.i can be cleared with
                // ScreenRunnable(o, 1) posted, only when a different activity resumes.
                synchronized(o.l) {
                    o.k = true
                    if (activity !== o.g) {
                        synchronized(o.l) {
                            o.g = activity
                            o.h = false
                        }

                        if ((o.a as zzgk).g.s()) {
                            o.i = null
                            val j5: zzgh = (o.a as zzgk).j
                            zzgk.f(j5)
                            j5.l(ScreenRunnable(o, 1))
                        }
                    }
                }

                // With g.s() false, o.i is copied to o.c and ScreenRunnable(o, 0) is posted;
                // otherwise o.h runs for the activity's zziw and zzd gets an ElapsedTimeRunnable.
                if (!(o.a as zzgk).g.s()) {
                    o.c = o.i
                    val j5: zzgh = (o.a as zzgk).j
                    zzgk.f(j5)
                    j5.l(ScreenRunnable(o, 0))
                } else {
                    o.h(activity, o.t(activity), false)
                    val tracker: zzd = (o.a as zzgk).h()
                    val elapsedRealtime2 = SystemClock.elapsedRealtime()
                    val j6: zzgh = (tracker.a as zzgk).j
                    zzgk.f(j6)
                    j6.l(ElapsedTimeRunnable(tracker, elapsedRealtime2, 1))
                }
            }

            1 -> return
            else -> return
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        when (mode) {
            0 -> run {
                val o: zzje = ((delegate as zzip).a as zzgk).o
                zzgk.e(o)
                // The activity's zziw in o.f is saved as a nested Bundle of id, name and
                // referrer_name; an activity with no entry adds nothing.
                if ((o.a as zzgk).g.s() && outState != null) {
                    val screen: zziw? = o.f.get(activity) as zziw?
                    if (screen != null) {
                        val bundle = Bundle()
                        bundle.putLong("id", screen.c)
                        bundle.putString("name", screen.a)
                        bundle.putString("referrer_name", screen.b)
                        outState.putBundle("com.google.app_measurement.screen_service", bundle)
                    }
                }
            }

            1 -> return
            else -> return
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            0, 1 -> return
            else -> {
                // Every started activity other than SplashActivity sets foreground to true;
                // SplashActivity sets it to false.
                val isSplash = activity is SplashActivity
                val app: TlApp = delegate as TlApp
                if (!isSplash) {
                    app.foreground = true
                } else {
                    app.foreground = false
                }

                return
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // No mode acts here, so foreground stays as the last onActivityStarted left it.
        when (mode) {
            0, 1 -> return
            else -> return
        }
    }

    companion object {
        @JvmStatic
        fun logNotificationAnalytics(intent: Intent) {
            val bundle: Bundle? =
                try {
                    val extras = intent.extras
                    extras?.getBundle("gcm.n.analytics_data")
                } catch (e: RuntimeException) {
                    Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e)
                    null
                }

            if (bundle != null && "1" == bundle.getString("google.c.a.e")) {
                if (bundle != null) {
                    // With tc "1" and an AnalyticsComponent registered, c_id goes to the zzee
                    // client through l_2 under fcm and _ln when AnalyticsRules allows both, and a
                    // _cmp event is logged; without a component, only a warning is written.
                    if ("1" == bundle.getString("google.c.a.tc")) {
                        val component = AppRegistry.getDefault().component(AnalyticsComponent::class.java) as AnalyticsComponent?
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d(
                                "FirebaseMessaging",
                                "Received event with track-conversion=true. Setting user property and reengagement event",
                            )
                        }
                        if (component != null) {
                            // getString gives null when c_id is absent, and that null is passed on
                            // as it is.
                            val string = bundle.getString("google.c.a.c_id")
                            val connector = component as AnalyticsComponentImpl
                            if (AnalyticsRules.originAllowed("fcm") && AnalyticsRules.propertyAllowed("fcm", "_ln")) {
                                val client: zzee = connector.sdk.a
                                client.b(l_2(client, "fcm", "_ln", string))
                            }

                            // This sits outside the AnalyticsRules check, so _cmp is logged even
                            // when the property step was skipped.
                            val bundle1 = Bundle()
                            bundle1.putString("source", "Firebase")
                            bundle1.putString("medium", "notification")
                            bundle1.putString("campaign", string)
                            connector.logEvent("fcm", bundle1, "_cmp")
                        } else {
                            Log.w(
                                "FirebaseMessaging",
                                "Unable to set user property for conversion tracking:  analytics library is missing",
                            )
                        }
                    } else if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Received event with track-conversion=false. Do not set user property")
                    }
                }

                // _no is logged for every bundle that passed the google.c.a.e check, whatever the
                // tc value.
                NotificationEvents.log(bundle, "_no")
            }
        }
    }
}
