/*
 * Wraps the Play Billing client so the app can connect to the store, load the premium offer, start
 * a purchase and learn whether the user holds an active purchase. Store callbacks are turned into
 * suspend calls with suspendCoroutine, and background work runs in an IO scope. A fetch of active
 * purchases sets purchaseState and activeFlow, then acknowledges the unacknowledged purchases
 * under a mutex that remembers the tokens already acknowledged. Queries need a ready client, so
 * most public entry points call connect first and return false or null when it fails.
 */
package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.telriro.premiumhelper.AcknowledgePurchaseWorker
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.log.LogDelegate
import com.telriro.premiumhelper.log.TimberLogger
import com.telriro.premiumhelper.util.Utils
import config.Configuration
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import offers.Offer

class Billing(
    private val context: Context,
    private val prefs: Preferences,
    private val configuration: Configuration
) {

    /** What the last purchase query found. */
    private class PurchaseState {
        /**
         * Volatile because ActivePurchasesFetcher writes it from IO coroutines while
         * hasActivePurchase may read it from any thread.
         */
        @Volatile
        var hasActive = false
    }

    /**
     * Only ActivePurchasesFetcher writes this state; hasActivePurchase and activeFlow expose it.
     */
    private val purchaseState = PurchaseState()

    /** True while the user has an active purchase (or the stored lifetime flag). */
    val activeFlow = MutableStateFlow(false)

    private val logger: TimberLogger by LogDelegate("Billing")

    /**
     * With SupervisorJob, a failed child coroutine does not cancel the scope or the other launched
     * work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Results of launchBillingFlow arrive through this listener, on whichever thread the client
     * uses.
     */
    private val client = BillingClient.newBuilder(context)
        .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
        .enablePendingPurchases()
        .build()

    /**
     * Null until a load finds product details; onConfigUpdated replaces it and purchase fills it
     * lazily.
     */
    private var offer: Offer? = null

    private val fetchLock = Mutex()

    private val acknowledgeLock = Mutex()
    /**
     * Read and written only under acknowledgeLock; a token is added only after a successful
     * acknowledge, so failed ones are tried again on a later pass.
     */
    private val acknowledgedTokens = mutableSetOf<String>()

    /**
     * Non-suspending read of the last fetch; false until a fetch has finished.
     */
    fun hasActivePurchase(): Boolean = purchaseState.hasActive

    /** Connects to the store and reads the active purchases. */
    suspend fun onStart() {
        // If setup fails nothing is fetched and the previous state stays.
        if (connect()) fetchActivePurchases()
    }

    /** Purchase fetches run one at a time, so an older answer never overwrites a newer one. */
    private suspend fun fetchActivePurchases() = fetchLock.withLock { ActivePurchasesFetcher(client).fetch(scope) }

    /** Loads the premium offer that the configuration names. */
    suspend fun onConfigUpdated() {
        // Overwrites the cached offer, with null too when the store can't be reached or the sku
        // has no details.
        offer = OfferLoader(configuration.appConfig.premiumSku).load()
    }

    /** Starts the purchase of the premium offer; the store's answer comes to onPurchasesUpdated. */
    fun purchase(activity: Activity, source: String) {
        scope.launch {
            // A cached offer is reused; a null load is not cached, so the next purchase call tries
            // loading again.
            val premium = offer ?: OfferLoader(configuration.appConfig.premiumSku).load().also { offer = it }
            if (premium == null) {
                logger.error("No premium offer to purchase from $source")
                return@launch
            }
            logger.info("Purchase ${premium.sku} from $source")
            // Runs on Main because the billing flow opens store UI over the given activity.
            withContext(Dispatchers.Main) { client.launchBillingFlow(activity, premium.productDetails) }
        }
    }

    /** Whether the user ever bought anything, active or not. */
    suspend fun hasPurchaseHistory(): Boolean {
        if (!connect()) return false
        val result = HistoryPurchasesChecker(client).check(scope)
        // Any result other than a Success carrying true, such as no history in either type, gives
        // false.
        return result is AdResult.Success && result.value
    }

    /** Acknowledges the active purchases still unacknowledged; false when the store can't be reached. */
    suspend fun acknowledgePurchases(): Boolean {
        if (!connect()) return false
        // Unlike ActivePurchasesFetcher, these two queries run one after the other, and the list
        // holds INAPP purchases first, then SUBS.
        handleActivePurchases(
            getActivePurchases(client, BillingClient.ProductType.INAPP) +
                getActivePurchases(client, BillingClient.ProductType.SUBS)
        )
        return true
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // The list passed here is not used; a success with purchases triggers a full refetch, so
        // state always comes from queryPurchasesAsync.
        if (result.isSuccess && !purchases.isNullOrEmpty()) {
            scope.launch { fetchActivePurchases() }
        } else {
            logger.info("Purchase not completed: ${result.debugMessage}")
        }
    }

    suspend fun fetchOffer(sku: String): Offer? {
        if (!connect()) return null
        // A failed query resumes with an empty list, which makes the function return null just as
        // an unknown sku does.
        val details = suspendCoroutine<List<ProductDetails>> { continuation ->
            client.queryProductDetailsAsync(sku, BillingClient.ProductType.INAPP) { result, list ->
                continuation.resume(if (result.isSuccess) list else emptyList())
            }
        }
        // Only the first matching details entry is used, and its product type comes from the store
        // rather than from the INAPP query type.
        return details.firstOrNull()?.let { Offer(sku, it.productType, it) }
    }

    /**
     * A failed query gives an empty list; each purchase found is wrapped together with the product
     * type it was queried under.
     */
    suspend fun getActivePurchases(client: BillingClient, productType: String): List<PurchaseInfo> =
        suspendCoroutine { continuation ->
            client.queryPurchasesAsync(productType) { result, purchases ->
                continuation.resume(if (result.isSuccess) purchases.map { PurchaseInfo(it, productType) } else emptyList())
            }
        }

    /**
     * Acknowledges each purchase not acknowledged yet. Start, a finished purchase and the worker may
     * each bring the same purchase, so one at a time, and a token acknowledged here is not sent again.
     */
    suspend fun handleActivePurchases(purchases: List<PurchaseInfo>) = acknowledgeLock.withLock {
        // Example: of three purchases, one already acknowledged by the store and one whose token
        // is in acknowledgedTokens, only the third is sent to the store.
        purchases.map { it.purchase }
            .filter { !it.isAcknowledged && it.purchaseToken !in acknowledgedTokens }
            .forEach { purchase ->
                PurchaseTokenHandler(client, purchase).handle()?.let {
                    // The token is recorded before logging, so a concurrent caller waiting on the
                    // lock skips it.
                    if (it.isSuccess) acknowledgedTokens += purchase.purchaseToken
                    AcknowledgeResultListener(purchase).handleResponse(it)
                }
            }
    }

    /**
     * Resumes with whatever result the store returns, success or not; the caller decides what a
     * failure means.
     */
    suspend fun acknowledgePurchase(client: BillingClient, purchaseToken: String): BillingResult =
        suspendCoroutine { continuation ->
            client.acknowledgePurchase(purchaseToken) { continuation.resume(it) }
        }

    /**
     * True only when the query succeeds and returns at least one record.
     */
    suspend fun hasHistoryPurchases(client: BillingClient, productType: String): Boolean =
        suspendCoroutine { continuation ->
            client.queryPurchaseHistoryAsync(productType) { result, purchases ->
                continuation.resume(result.isSuccess && !purchases.isNullOrEmpty())
            }
        }

    private suspend fun connect(): Boolean {
        // A ready client is used as is; otherwise the call waits for setup to finish and reports
        // whether it succeeded.
        if (client.isReady) return true
        return suspendCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) = continuation.resume(result.isSuccess)

                // A disconnect is only logged; the next connect sees isReady false and starts a
                // new connection.
                override fun onBillingServiceDisconnected() = logger.info("Billing service disconnected")
            })
        }
    }

    private inner class OfferLoader(private val sku: String) {

        suspend fun load(): Offer? = fetchOffer(sku)

    }

    private inner class ActivePurchasesFetcher(private val client: BillingClient) {

        suspend fun fetch(coroutineScope: CoroutineScope): AdResult<List<PurchaseInfo>> {
            // get active subs and in apps
            val list = listOf(
                coroutineScope.async { getActivePurchases(client, BillingClient.ProductType.INAPP) },

                coroutineScope.async { getActivePurchases(client, BillingClient.ProductType.SUBS) }

            ).map { it.await() }.flatten()

            // Active when either type has a purchase, or when Utils.check accepts the stored
            // LIFETIME_OLD preference.
            purchaseState.hasActive =
                list.isNotEmpty() || Utils.check(context, prefs.get(Configuration.LIFETIME_OLD))

            activeFlow.value = purchaseState.hasActive

            // Acknowledging runs in its own coroutine, so fetch returns, and fetchLock is
            // released, before acknowledging ends.
            coroutineScope.launch(Dispatchers.IO) {
                handleActivePurchases(list)

                // The worker and the registration are scheduled only when at least one active
                // purchase was found.
                if (list.isNotEmpty()) {
                    // Acknowledge the purchases and schedule the registration
                    AcknowledgePurchaseWorker.enqueue(context)
                    PremiumHelper.getInstance().totoFeature.scheduleRegister()
                }
            }
            logger.debug("Purchases: $list")
            return AdResult.Success(list)
        }

    }

    private inner class PurchaseTokenHandler(
        private val client: BillingClient, private val purchase: Purchase
    ) {

        suspend fun handle(): BillingResult? {
            // Always returns the store's result; the caller's null check never skips a purchase
            // here.
            return acknowledgePurchase(client, purchase.purchaseToken)
        }

    }

    private inner class AcknowledgeResultListener(private val purchase: Purchase) {

        fun handleResponse(result: BillingResult) {
            if (result.isSuccess) {
                logger.info("Auto Acknowledge $purchase result: ${result.debugMessage}")
            } else {
                logger.error("Auto Acknowledge $purchase failed ${result.debugMessage}")
            }
        }

    }

    private inner class HistoryPurchasesChecker(private val client: BillingClient) {

        suspend fun check(coroutineScope: CoroutineScope): AdResult<Boolean> {
            // both queries start at once; subs is only awaited when inapp has no history
            val inapp = coroutineScope.async {
                hasHistoryPurchases(
                    client,
                    BillingClient.ProductType.INAPP
                )
            }
            val subs = coroutineScope.async { hasHistoryPurchases(client, BillingClient.ProductType.SUBS) }
            // Always a Success; for example, inapp false and subs true gives true.
            return AdResult.Success(
                inapp.await() || subs.await()
            )
        }

    }
}

/**
 * Only the OK code counts as success; every other code, a user cancel included, is treated as
 * failure.
 */
private val BillingResult.isSuccess: Boolean
    get() = responseCode == BillingClient.BillingResponseCode.OK
