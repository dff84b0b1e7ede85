/*
 * Returns the shared Purchases instance, or null when reading sharedInstance throws any Exception.
 */
package app.purchases

import com.revenuecat.purchases.Purchases

fun Purchases.Companion.getSharedInstanceOrNull(): Purchases? {
    var purchases: Purchases? = null
    try {
        purchases = sharedInstance
    } catch (e: Exception) {
    }
    return purchases
}
