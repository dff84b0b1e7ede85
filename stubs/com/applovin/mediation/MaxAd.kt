// Stand-in for MaxAd of the AppLovin MAX SDK (not served here).
package com.applovin.mediation

/**
 * Only adUnitId; the MAX SDK's MaxAd also gives the format, network name and revenue.
 */
interface MaxAd {
    val adUnitId: String
}
