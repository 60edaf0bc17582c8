package config

import android.app.Activity

/**
 * What the app tells the premium helper about itself. values holds settings by ConfigParam key;
 * a key that is missing reads as the parameter's default.
 */
class AppConfiguration(
    val mainActivityClass: Class<out Activity>,
    val adsProvider: AdsProvider,
    val premiumSku: String,
    val values: Map<String, Any> = emptyMap()
) {
    enum class AdsProvider { ADMOB, APPLOVIN }

    companion object {
        @JvmField
        val EXIT_ADS_ENABLED = ConfigParam("exit_ads_enabled", true)
    }
}
