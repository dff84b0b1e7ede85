// Stand-in for StoreTransaction of the RevenueCat Purchases SDK (not served here): made only by a
// purchase that a test lets succeed.
package com.revenuecat.purchases.models

class StoreTransaction(
    val productIds: List<String>,
    val purchaseTime: Long,
)
