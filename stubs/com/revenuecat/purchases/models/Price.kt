// Stand-in for Price of the RevenueCat Purchases SDK (not served here).
package com.revenuecat.purchases.models

class Price(
    val formatted: String,
    val amountMicros: Long,
    val currencyCode: String,
)
