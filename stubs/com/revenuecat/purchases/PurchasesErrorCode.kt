// Stand-in for PurchasesErrorCode of the RevenueCat Purchases SDK (not served here): the codes the
// app and the Purchases stand-in use.
package com.revenuecat.purchases

enum class PurchasesErrorCode(val description: String) {
    PurchaseCancelledError("Purchase was cancelled."),
    StoreProblemError("There was a problem with the store."),
    ProductAlreadyPurchasedError("This product is already active for the user."),
}
