/*
 * Loads ads through the ad libraries' callback APIs and turns each callback into a suspend result,
 * so callers await an AdResult or a nullable banner instead of registering listeners. Each loader
 * resumes its coroutine from either its loaded or its failed callback. Whether ads are allowed
 * comes from Billing alone, and the interstitial path reports shows to Analytics. PremiumHelper
 * builds the instance and hands it to the exit controller.
 */
package com.telriro.ads

import ads.AdError
import ads.FullScreenCallback
import android.app.Activity
import android.app.Application
import android.util.TypedValue
import billing.AdResult
import billing.Billing
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.Analytics
import config.AppConfiguration
import config.Configuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.PhAdListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loads and shows the app's ads from the configured provider; none while a purchase is active.
 */
class AdManager(
    private val application: Application,
    private val configuration: Configuration,
    private val billing: Billing,
    private val analytics: Analytics
) {

    enum class AdType { INTERSTITIAL, BANNER, BANNER_MEDIUM_RECT, NATIVE }

    /** A loaded AppLovin native ad and the loader that renders it. */
    class AppLovinNativeAd(val loader: MaxNativeAdLoader, val ad: MaxAd)

    /**
     * Read from the configuration on every access, so it reflects the AppConfiguration given to
     * PremiumHelper.init.
     */
    val adsProvider: AppConfiguration.AdsProvider
        get() = configuration.appConfig.adsProvider

    /**
     * The answer depends only on the purchase state: with an active purchase no ad type is
     * enabled, and without one every type is.
     */
    fun isAdEnabled(type: AdType, isExitAd: Boolean): Boolean = !billing.hasActivePurchase()

    /**
     * Suspends until the native ad library calls back; a load error arrives as a string and is
     * wrapped in an IllegalStateException so callers get a uniform AdResult.Failure.
     */
    suspend fun loadAndGetNativeAd(isExitAd: Boolean): AdResult<NativeAd> = suspendCoroutine { continuation ->
        NativeAd.load(application, object : AdLoadCallback<NativeAd>() {
            override fun onAdLoaded(ad: NativeAd) = continuation.resume(AdResult.Success(ad))

            override fun onAdFailedToLoad(error: String) =
                continuation.resume(AdResult.Failure(IllegalStateException(error)))
        })
    }

    suspend fun loadAndGetAppLovinNativeAd(isExitAd: Boolean): AdResult<AppLovinNativeAd> =
        suspendCoroutine { continuation ->
            val loader = MaxNativeAdLoader(NATIVE_AD_UNIT, application)
            // The listener is set before loadAd so no callback can fire with nobody listening; the
            // loader goes into the result because the ad is later rendered through it.
            loader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) =
                    continuation.resume(AdResult.Success(AppLovinNativeAd(loader, ad)))

                override fun onNativeAdLoadFailed(adUnitId: String, error: String) =
                    continuation.resume(AdResult.Failure(IllegalStateException(error)))
            })
            loader.loadAd()
        }

    /** A loaded banner at least adSize wide and high, or null when it failed; clicks go to listener. */
    suspend fun loadAndGetBannerAd(
        sizeType: PHAdSize.SizeType,
        adSize: PHAdSize,
        listener: PhAdListener?,
        isExitAd: Boolean
    ): AdView? = withContext(Dispatchers.Main) {
        val metrics = application.resources.displayMetrics
        val banner = AdView(application)
        // Converts dp to pixels and truncates: a 50 dp height at density 2.75 gives 137.5, stored
        // as 137.
        banner.minimumWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.width.toFloat(), metrics).toInt()
        banner.minimumHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.height.toFloat(), metrics).toInt()
        banner.setOnClickListener { listener?.onAdClicked() }
        // A failed load resumes with null and does not notify the listener, so callers check for
        // null before adding the banner.
        suspendCoroutine { continuation ->
            banner.loadAd(object : AdLoadCallback<AdView>() {
                override fun onAdLoaded(ad: AdView) {
                    listener?.onAdLoaded()
                    continuation.resume(ad)
                }

                override fun onAdFailedToLoad(error: String) = continuation.resume(null)
            })
        }
    }

    /** Loads and shows an interstitial: onShown runs once it shows, callback hears of a failure. */
    fun showInterstitial(activity: Activity, callback: FullScreenCallback?, onShown: (Activity) -> Unit) {
        // Loads a fresh interstitial on every call and shows it straight from the load callback;
        // nothing is kept for later.
        InterstitialAd.load(activity, object : AdLoadCallback<InterstitialAd>() {
            override fun onAdLoaded(ad: InterstitialAd) = ad.show(activity) {
                analytics.onAdShown(AdType.INTERSTITIAL, activity.javaClass.simpleName)
                onShown(activity)
            }

            override fun onAdFailedToLoad(error: String) {
                // Code -1 marks a load failure, kept apart from the -2 of the capping skip.
                callback?.onAdFailed(AdError(-1, error, "AdManager"))
            }
        })
    }

    private companion object {
        const val NATIVE_AD_UNIT = "exit_native"
    }
}
