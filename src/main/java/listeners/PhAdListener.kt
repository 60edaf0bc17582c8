package listeners

/** Hears of a banner's load and clicks. */
abstract class PhAdListener {
    abstract fun onAdLoaded()

    /**
     * This is called from the banner's click listener, on the main thread.
     */
    abstract fun onAdClicked()
}
