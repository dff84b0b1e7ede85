// Stand-in for CacheFetchPolicy of the RevenueCat Purchases SDK (not served here).
package com.revenuecat.purchases

enum class CacheFetchPolicy {
    FETCH_CURRENT,
}
