/*
 * Runs one argument-free static action chosen by selector, so a single Runnable type can be posted
 * for many tasks. Selectors 0 to 16 each map to one call, and every other value loads the shared
 * interstitial ad.
 */
package app.callbacks

import app.ads.InterstitialHolder

import com.applovin.impl.yp
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.inmobi.media.R4_2
import com.inmobi.media.ga
import com.inmobi.media.h2_2
import com.inmobi.media.kc
import com.inmobi.media.m3_2
import com.inmobi.media.oc
import com.inmobi.media.sd
import com.inmobi.media.w2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.ironsource.tr

/**
 * selector is the only state and cannot change, so an instance can be posted again and each run()
 * repeats the same call.
 */
class SwitchDispatchRunnable(val selector: Int) : Runnable {
    override fun run() {
        when (selector) {
            0 -> R4_2.c()
            1 -> ga.c()
            2 -> ga.a()
            3 -> h2_2.a()
            4 -> kc.b()
            5 -> m3_2.M()
            6 -> m3_2.K()
            7 -> m3_2.O()
            8 -> m3_2.I()
            9 -> oc.f()
            10 -> sd.b()
            11 -> w2_2.a()
            12 -> InMobiSdk.b()
            13 -> InMobiUnifiedIdService.a()
            14 -> yp.c()
            15 -> tr.g()
            16 -> AlarmManagerSchedulerBroadcastReceiver.a()
            else -> InterstitialHolder.interstitialAd.loadAd()
        }
    }
}
