// Stand-in for PurchasesError of the RevenueCat Purchases SDK (not served here).
package com.revenuecat.purchases

class PurchasesError(
    val code: PurchasesErrorCode,
    val underlyingErrorMessage: String? = null,
) {
    val message: String
        get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}
