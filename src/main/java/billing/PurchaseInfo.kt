package billing

import com.android.billingclient.api.Purchase

/** An active purchase and the product type (INAPP or SUBS) it was found under. */
data class PurchaseInfo(val purchase: Purchase, val productType: String)
