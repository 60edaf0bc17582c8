package admob

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import premiumhelper.R

object NativeAdBinder {
    /** Writes the ad's texts into the view's native_ad_* views and hands the ad to the view. */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // The layout must contain all three ids. A missing one gives null, and the .text write on
        // it throws.
        adView.findViewById<TextView>(R.id.native_ad_title).text = nativeAd.headline
        adView.findViewById<TextView>(R.id.native_ad_body).text = nativeAd.body
        adView.findViewById<TextView>(R.id.native_ad_call_to_action).text = nativeAd.callToAction
        adView.nativeAd = nativeAd
    }
}
