// Stand-in for MaxError of the AppLovin MAX SDK (not served here). The stand-in ads only fail to
// show while already showing (FullscreenAdStandIn).
package com.applovin.mediation

/**
 * Only a code; the MAX SDK's MaxError also gives a message.
 */
interface MaxError {
    /** 204 is "no fill". */
    val code: Int
}
