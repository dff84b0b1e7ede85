// Stand-in for Period of the RevenueCat Purchases SDK (not served here): a subscription period of
// value units.
package com.revenuecat.purchases.models

class Period(
    val value: Int,
    val unit: Unit,
) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

    override fun toString() = "Period($value $unit)"
}
