// Stand-in for the listener-to-lambda extensions of the RevenueCat Purchases SDK (not served here),
// in the same package and file (class ListenerConversionsKt) as the real ones. Both answer through
// the Purchases stand-in: no product and no active subscription unless a test set some.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

/** Never calls onError: a store without the products answers with an empty list. */
@Suppress("UNUSED_PARAMETER")
fun Purchases.getSubscriptionSkusWith(
    skus: List<String>,
    onError: (error: PurchasesError) -> Unit,
    onReceiveSkus: (storeProducts: List<StoreProduct>) -> Unit,
) {
    postSubscriptionProducts(skus, onReceiveSkus)
}

/** Never calls onError: the restore answers with the current customer info. */
@Suppress("UNUSED_PARAMETER")
fun Purchases.restorePurchasesWith(
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) {
    postRestore(onSuccess)
}
