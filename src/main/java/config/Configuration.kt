package config

/**
 * Reads settings from the app's AppConfiguration, falling back to each parameter's default.
 */
class Configuration(val appConfig: AppConfiguration) {

    enum class CappingType { SESSION, GLOBAL }

    /**
     * The cast is unchecked. A value of the wrong type fails only where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(param: ConfigParam<T>): T = (appConfig.values[param.key] ?: param.default) as T

    companion object {
        // Stored (in Preferences) by older app versions that sold a lifetime upgrade
        @JvmField
        val LIFETIME_OLD = ConfigParam("lifetime_old", false)

        @JvmField
        val INTERSTITIAL_CAPPING_TYPE = ConfigParam("interstitial_capping_type", CappingType.GLOBAL)
    }
}
