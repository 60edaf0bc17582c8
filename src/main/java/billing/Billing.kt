package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.telriro.premiumhelper.AcknowledgePurchaseWorker
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.util.Utils
import config.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import offers.Offer

class Billing {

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

            // A stored lifetime flag counts as active even when both queries return nothing, so an
            // empty list does not always mean no access.
            val hasActive: Boolean =
                list.isNotEmpty() || Utils.check(context, prefs.get(Configuration.LIFETIME_OLD))

            purchaseState.hasActive = hasActive

            // The flow takes the value just stored in purchaseState, so both always agree after
            // this call.
            activeFlow.value = purchaseState.hasActive

            // Runs after the flag and flow are set and the result is returned, so callers see the
            // active state without waiting for purchase handling, acknowledgement or registration.
            coroutineScope.launch(Dispatchers.IO) {
                handleActivePurchases(list)

                // With no purchases, acknowledgement and registration are never scheduled.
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
            return acknowledgePurchase(client, purchase.purchaseToken)
        }

    }

    private inner class AcknowledgeResultListener(private val purchase: Purchase) {

        /**
         * Only logs the outcome; a failed acknowledgement is not retried here.
         */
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
            // The || short-circuits, so subs is awaited only when inapp returns false, though it
            // has already started and keeps running.
            return AdResult.Success(
                inapp.await() || subs.await()
            )
        }

    }
}
