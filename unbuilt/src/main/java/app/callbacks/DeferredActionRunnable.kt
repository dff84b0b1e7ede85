/*
 * Packs many deferred actions into one Runnable type: selector picks a branch, and receiver and
 * callback, both held as Any, are cast to what that branch expects before a static call or inline
 * work runs. The casts happen only inside run(), so a selector paired with the wrong arguments
 * fails with ClassCastException when the Runnable executes, not when it is built. Branches 16 and
 * 17 turn a synchronous call into a TaskCompletionSource result, branch 28 logs and rethrows, and
 * any selector outside 0 to 28 takes the guarded else path.
 */
package app.callbacks

import L2.J_2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.adview.a_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.l_2
import com.inmobi.media.E0_2
import com.inmobi.media.s0_2
import com.inmobi.media.v3_2
import com.inmobi.media.w5_2
import com.inmobi.media.ya
import com.inmobi.media.z7_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.common.diagnostics.DiagnosticsEntry
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker
import com.revenuecat.purchases.interfaces.Callback
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store

import i.B_2

import java.util.concurrent.CountDownLatch

class DeferredActionRunnable(
    val selector: Int,
    val receiver: Any,
    val callback: Any
) : Runnable {
    override fun run() {
        when (selector) {
            // Selectors 0 and 1 both call v3_2.a with a Context second; the receiver's cast picks
            // the overload, a Map for 0 and an Int for 1.
            0 -> v3_2.a(receiver as Map<*, *>, callback as Context)
            1 -> v3_2.a(receiver as Int, callback as Context)
            2 -> com.inmobi.media.w0_2.a(receiver as z7_2, callback as E0_2)
            3 -> w5_2.a(receiver as w5_2, callback as s0_2)
            4 -> ya.a(receiver as ya, callback as String)
            5 -> InMobiSdk.c(receiver as SdkInitializationListener, callback as String)
            6 -> Store.a(receiver as Int, callback as String)
            7 -> LevelPlayNativeAd.e(receiver as LevelPlayNativeAd, callback as IronSourceError)
            8 -> AppLovinFullscreenActivity.b(receiver as AppLovinFullscreenActivity, callback as Long)
            9 -> a_2.o(receiver as a_2, callback as AppLovinAd)
            10 -> a_2.a(receiver as a_2, callback as MotionEvent)
            11 -> a_2.t(receiver as a_2, callback as WebView)
            12 -> com.applovin.impl.sdk.nativeAd.b_2.e(receiver as com.applovin.impl.sdk.nativeAd.b_2, callback as AppLovinNativeAdImpl)
            13 -> ImageViewUtils.b(receiver as ImageView, callback as Bitmap)
            14 -> AppLovinAdapterAdViewListener.a(receiver as AppLovinAdapterAdViewListener, callback as AppLovinAd)
            // Only callback is used here; receiver is ignored for selector 15.
            15 -> J_2.a(callback as Intent)
            16 -> {
                FirebaseMessaging.m
                val executor = receiver as FirebaseMessaging
                // Generic arguments are erased, so this cast checks only that callback is a
                // TaskCompletionSource, not its result type.
                val tcs = callback as TaskCompletionSource<Any>
                // Whatever executor.a() returns completes the task, and an Exception it throws
                // completes it exceptionally instead; a Throwable that is not an Exception escapes
                // run() and leaves the task pending.
                try {
                    tcs.setResult(executor.a())
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }
            17 -> {
                val messagingChannel = receiver as l_2
                val tcs = callback as TaskCompletionSource<Any>
                // Same completion pattern as branch 16, with messagingChannel.d() supplying the
                // result.
                try {
                    tcs.setResult(messagingChannel.d())
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }
            // Here receiver is a plain Runnable rather than an SDK object, handed to
            // IronSourceThreadManager.b along with the latch.
            18 -> IronSourceThreadManager.b(receiver as Runnable, callback as CountDownLatch)
            19 -> com.ironsource.sdk.controller.v_2.i(receiver as com.ironsource.sdk.controller.v_2, callback as String)
            20 -> com.ironsource.sdk.controller.v_2.r_2.a(receiver as com.ironsource.sdk.controller.v_2.r_2, callback as String)
            21 -> `PurchasesOrchestrator$Companion$canMakePayments$2$1`.a(receiver as Z0.b_2, callback as Callback<Boolean>)
            22 -> DiagnosticsTracker.a(receiver as DiagnosticsTracker, callback as DiagnosticsEntry)
            23 -> UnityAdsImplementation.a(receiver as IUnityAdsLoadListener, callback as String)
            24 -> BiddingBaseManager.a(receiver as BiddingBaseManager, callback as BiddingSignals)
            25 -> BiddingBaseManager.b(receiver as BiddingBaseManager, callback as String)
            26 -> ShowOperationState.b(receiver as ShowOperationState, callback as String)
            27 -> ShowOperationState.d(receiver as ShowOperationState, callback as UnityAds.UnityAdsShowCompletionState)
            28 -> {
                // Violation handler (PENALTY_DEATH)
                val message = receiver as String
                val violation = callback as f0.m_2
                // Logging comes before the throw, so the message and stack trace reach logcat even
                // if the uncaught throw ends the process.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                // The throw propagates out of run() to whichever thread executes this Runnable; on
                // the main thread that crashes the app.
                throw violation
            }
            else -> {
                // Runs the action, then always calls a() on the guard
                val guard = receiver as B_2
                val action = callback as Runnable
                try {
                    action.run()
                } finally {
                    guard.a()
                }
            }
        }
    }
}
