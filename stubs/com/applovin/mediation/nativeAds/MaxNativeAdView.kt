/*
 * Stand-in for AppLovin MAX's native ads, which can't be had here: the loader answers at once with
 * a placeholder MaxAd (or fails while a test sets failLoads), and render writes its texts into the
 * views the binder names.
 */
package com.applovin.mediation.nativeAds

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd

class MaxNativeAdViewBinder private constructor(builder: Builder) {
    val layoutResourceId = builder.layoutResourceId
    val titleTextViewId = builder.titleTextViewId
    val bodyTextViewId = builder.bodyTextViewId
    val advertiserTextViewId = builder.advertiserTextViewId
    val callToActionButtonId = builder.callToActionButtonId

    class Builder(val layoutResourceId: Int) {
        var titleTextViewId = 0
        var bodyTextViewId = 0
        var advertiserTextViewId = 0
        var iconImageViewId = 0
        var mediaContentViewGroupId = 0
        var optionsContentViewGroupId = 0
        var callToActionButtonId = 0

        fun setTitleTextViewId(id: Int) = apply { titleTextViewId = id }
        fun setBodyTextViewId(id: Int) = apply { bodyTextViewId = id }
        fun setAdvertiserTextViewId(id: Int) = apply { advertiserTextViewId = id }
        fun setIconImageViewId(id: Int) = apply { iconImageViewId = id }
        fun setMediaContentViewGroupId(id: Int) = apply { mediaContentViewGroupId = id }
        fun setOptionsContentViewGroupId(id: Int) = apply { optionsContentViewGroupId = id }
        fun setCallToActionButtonId(id: Int) = apply { callToActionButtonId = id }
        fun build() = MaxNativeAdViewBinder(this)
    }
}

class MaxNativeAdView(val binder: MaxNativeAdViewBinder, context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true)
    }
}

abstract class MaxNativeAdListener {
    abstract fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd)

    abstract fun onNativeAdLoadFailed(adUnitId: String, error: String)
}

class MaxNativeAdLoader(private val adUnitId: String, context: Context) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        if (failLoads) listener?.onNativeAdLoadFailed(adUnitId, "No fill") else listener?.onNativeAdLoaded(null, MaxAd())
    }

    /**
     * Only the four text views are filled, and the icon, media and options ids set on the builder
     * never reach the binder, whereas the SDK's binder and render handle those views too.
     */
    fun render(view: MaxNativeAdView, ad: MaxAd): Boolean {
        val binder = view.binder
        view.findViewById<TextView>(binder.titleTextViewId)?.text = ad.title
        view.findViewById<TextView>(binder.bodyTextViewId)?.text = ad.body
        view.findViewById<TextView>(binder.advertiserTextViewId)?.text = ad.advertiser
        view.findViewById<TextView>(binder.callToActionButtonId)?.text = ad.callToAction
        return true
    }

    companion object {
        @JvmField
        @Volatile
        var failLoads = false
    }
}
