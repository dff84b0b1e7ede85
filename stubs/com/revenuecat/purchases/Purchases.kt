// Stand-in for the RevenueCat Purchases SDK (not served here). There is no store in this build, so
// it answers UNPAID: no active subscription, no product, every purchase ends in StoreProblemError
// ("billing unavailable"), and a restore finds no active subscription. Only a test may change
// that, through setTestState; nothing in main code calls it. Every callback is posted on the main
// looper, as the real SDK calls back on the main thread.
package com.revenuecat.purchases

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor() {

    /** How purchaseProduct ends. Only tests choose anything but STORE_PROBLEM. */
    enum class TestPurchaseOutcome { STORE_PROBLEM, SUCCESS, CANCELLED, ALREADY_OWNED }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var products: List<StoreProduct> = emptyList()
    private var purchaseOutcome = TestPurchaseOutcome.STORE_PROBLEM
    private val activeSubscriptions = LinkedHashSet<String>()
    private val purchasedProductIds = LinkedHashSet<String>()

    /**
     * Test-only. Sets what this instance answers until the next call or the next configure():
     * [products] for getSubscriptionSkusWith, [purchaseOutcome] for purchaseProduct,
     * [activeSubscriptions] for getCustomerInfo and restorePurchasesWith, and [pastPurchases],
     * product ids bought before whose subscription is no longer active. With no arguments it
     * restores the unpaid state. SUCCESS and ALREADY_OWNED make the product an active
     * subscription.
     */
    @VisibleForTesting
    @Synchronized
    fun setTestState(
        products: List<StoreProduct> = emptyList(),
        purchaseOutcome: TestPurchaseOutcome = TestPurchaseOutcome.STORE_PROBLEM,
        activeSubscriptions: Set<String> = emptySet(),
        pastPurchases: Set<String> = emptySet(),
    ) {
        this.products = products.toList()
        this.purchaseOutcome = purchaseOutcome
        this.activeSubscriptions.clear()
        this.activeSubscriptions += activeSubscriptions
        purchasedProductIds.clear()
        purchasedProductIds += activeSubscriptions
        purchasedProductIds += pastPurchases
    }

    fun collectDeviceIdentifiers() {
        Log.d(TAG, "collectDeviceIdentifiers: nothing collected by the stand-in")
    }

    fun setAdjustID(adjustID: String?) {
        Log.d(TAG, "setAdjustID $adjustID")
    }

    @Suppress("UNUSED_PARAMETER")
    fun getCustomerInfo(fetchPolicy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) {
        val info = customerInfo()
        mainHandler.post { callback.onReceived(info) }
    }

    @Suppress("UNUSED_PARAMETER")
    fun purchaseProduct(activity: Activity, storeProduct: StoreProduct, callback: PurchaseCallback) {
        val result: () -> Unit = synchronized(this) {
            when (purchaseOutcome) {
                TestPurchaseOutcome.STORE_PROBLEM -> {
                    val error = PurchasesError(PurchasesErrorCode.StoreProblemError, "Billing unavailable: no store in this build.")
                    ({ callback.onError(error, false) })
                }
                TestPurchaseOutcome.CANCELLED -> {
                    val error = PurchasesError(PurchasesErrorCode.PurchaseCancelledError)
                    ({ callback.onError(error, true) })
                }
                TestPurchaseOutcome.ALREADY_OWNED -> {
                    own(storeProduct.id)
                    val error = PurchasesError(PurchasesErrorCode.ProductAlreadyPurchasedError)
                    ({ callback.onError(error, false) })
                }
                TestPurchaseOutcome.SUCCESS -> {
                    own(storeProduct.id)
                    val transaction = StoreTransaction(listOf(storeProduct.id), System.currentTimeMillis())
                    val info = customerInfo()
                    ({ callback.onCompleted(transaction, info) })
                }
            }
        }
        mainHandler.post(result)
    }

    internal fun postSubscriptionProducts(ids: List<String>, onReceive: (List<StoreProduct>) -> Unit) {
        val found = synchronized(this) { products.filter { it.id in ids } }
        mainHandler.post { onReceive(found) }
    }

    internal fun postRestore(onSuccess: (CustomerInfo) -> Unit) {
        val info = customerInfo()
        mainHandler.post { onSuccess(info) }
    }

    @Synchronized
    private fun customerInfo() = CustomerInfo(activeSubscriptions.toSet(), purchasedProductIds.toSet())

    private fun own(productId: String) {
        activeSubscriptions += productId
        purchasedProductIds += productId
    }

    companion object {
        private const val TAG = "Purchases"

        @Volatile
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        /** Each call replaces the shared instance, so a new one starts unpaid. */
        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            Log.d(TAG, "configure: stand-in without a store; answers unpaid")
            return Purchases().also { instance = it }
        }
    }
}
