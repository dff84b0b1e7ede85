// Stand-in for StoreProduct of the RevenueCat Purchases SDK (not served here). The Purchases
// stand-in offers none unless a test gives it some (Purchases.setTestState).
package com.revenuecat.purchases.models

class StoreProduct(
    val id: String,
    val price: Price,
    val period: Period?,
) {
    override fun toString() = "StoreProduct(id=$id, price=${price.formatted}, period=$period)"
}
