/*
 * Stand-in for the Google Play Billing client, which can't be had here. There is no store: the
 * account holds no purchases, every purchase attempt is answered as cancelled by the user
 * (unpaid), and any product is described by its id and type alone. Only a test's own call to
 * recordPurchase puts a purchase on the account (and reports it to the app's listener, as a
 * finished purchase would). Signatures are cut down to what the app calls.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.util.UUID
import java.util.WeakHashMap

class BillingClient private constructor(context: Context, private val listener: PurchasesUpdatedListener?) {

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        /**
         * A missing listener is accepted here; Play Billing's build throws when none was set.
         */
        fun build() = BillingClient(context, listener)
    }

    /** The purchases of one installation (application context) and the clients it built. */
    private class Account {
        val purchases = mutableListOf<Purchase>()
        val clients = mutableListOf<BillingClient>()
    }

    private val account = accountOf(context).also { synchronized(it) { it.clients += this } }

    @Volatile
    var isReady = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        // The setup callback runs before startConnection returns; Play Billing reports it later,
        // asynchronously.
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "Connected"))
    }

    fun queryPurchasesAsync(productType: String, responseListener: PurchasesResponseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchasesOf(productType))
    }

    /** No purchase is ever consumed here, so the history is every purchase of that type. */
    fun queryPurchaseHistoryAsync(productType: String, responseListener: PurchaseHistoryResponseListener) {
        responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), purchasesOf(productType))
    }

    fun acknowledgePurchase(purchaseToken: String, responseListener: AcknowledgePurchaseResponseListener) {
        val purchase = synchronized(account) { account.purchases.find { it.purchaseToken == purchaseToken } }
        if (purchase == null) {
            responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase"))
        } else {
            purchase.acknowledge()
            responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "Acknowledged"))
        }
    }

    fun queryProductDetailsAsync(productId: String, productType: String, responseListener: ProductDetailsResponseListener) {
        val details = ProductDetails(productId, productType)
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), listOf(details))
    }

    /** The flow opens, and the user always leaves it without paying. */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails): BillingResult {
        // The listener hears the cancellation before launchBillingFlow returns, while Play Billing
        // reports the outcome only after its purchase screen closes.
        listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null)
        return result(BillingResponseCode.OK, "")
    }

    private fun purchasesOf(productType: String) =
        synchronized(account) { account.purchases.filter { it.productType == productType } }

    companion object {
        private val accounts = WeakHashMap<Context, Account>()

        private fun accountOf(context: Context) =
            synchronized(accounts) { accounts.getOrPut(context.applicationContext) { Account() } }

        private fun result(code: Int, message: String) = BillingResult(code, message)

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** For tests only: the account buys productId, and the app's listeners hear of it. */
        @JvmStatic
        fun recordPurchase(context: Context, productId: String, productType: String): Purchase {
            val account = accountOf(context)
            val purchase = Purchase(productId, productType, UUID.randomUUID().toString())
            val clients = synchronized(account) {
                account.purchases += purchase
                account.clients.toList()
            }
            clients.forEach { it.listener?.onPurchasesUpdated(result(BillingResponseCode.OK, ""), listOf(purchase)) }
            return purchase
        }
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String)

class Purchase(val productId: String, val productType: String, val purchaseToken: String) {
    @Volatile
    var isAcknowledged = false
        private set

    /** How often the app acknowledged this purchase. */
    @Volatile
    var acknowledgeCount = 0
        private set

    internal fun acknowledge() {
        isAcknowledged = true
        acknowledgeCount++
    }

    override fun toString() = "Purchase($productId, $productType, acknowledged=$isAcknowledged)"
}

class ProductDetails(val productId: String, val productType: String)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(result: BillingResult, purchases: List<Purchase>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(result: BillingResult)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>)
}
