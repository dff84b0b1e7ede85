// Stand-in for MaxError of the AppLovin MAX SDK (not served here). The stand-in ads never fail, so
// nothing here makes one.
package com.applovin.mediation

interface MaxError {
    /** 204 is "no fill". */
    val code: Int
}
