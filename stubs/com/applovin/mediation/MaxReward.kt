// Stand-in for MaxReward of the AppLovin MAX SDK (not served here).
package com.applovin.mediation

/**
 * Empty; the MAX SDK's MaxReward gives a label and an amount.
 */
interface MaxReward
