// Stand-in for CustomerInfo of the RevenueCat Purchases SDK (not served here): the product ids of
// the customer's active subscriptions and of everything the customer ever bought.
package com.revenuecat.purchases

class CustomerInfo(
    val activeSubscriptions: Set<String>,
    val allPurchasedProductIds: Set<String>,
) {
    override fun toString() =
        "CustomerInfo(activeSubscriptions=$activeSubscriptions, allPurchasedProductIds=$allPurchasedProductIds)"
}
