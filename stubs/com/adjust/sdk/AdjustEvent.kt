// Stand-in for AdjustEvent of the Adjust SDK 4.x (not served here).
package com.adjust.sdk

/**
 * Holds only the token; the Adjust SDK's event also takes revenue and callback parameters.
 */
class AdjustEvent(val eventToken: String)
