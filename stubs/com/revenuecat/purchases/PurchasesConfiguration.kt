// Stand-in for PurchasesConfiguration of the RevenueCat Purchases SDK (not served here).
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {

    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context.applicationContext ?: context, apiKey)
    }
}
