package offers

import com.android.billingclient.api.ProductDetails

/** A product the user can buy, as the store describes it. */
data class Offer(val sku: String, val productType: String, val productDetails: ProductDetails)
