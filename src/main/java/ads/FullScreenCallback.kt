package ads

/** Hears how a full-screen ad ended: shown, or failed with an AdError. */
abstract class FullScreenCallback {
    abstract fun onAdShown()

    /**
     * Code -1 means the interstitial failed to load. Code -2 means capping skipped it.
     */
    abstract fun onAdFailed(adError: AdError)
}
