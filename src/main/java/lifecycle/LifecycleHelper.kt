/*
 * Owns at most one banner for a screen: attach loads it asynchronously when ads are enabled, and
 * the pause, resume and destroy calls forward to it once it exists, doing nothing before.
 */
package lifecycle

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdView
import com.telriro.ads.AdManager.AdType
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch

/**
 * The main screen's banner: added at the bottom of the screen, paused, resumed and destroyed with it.
 */
class LifecycleHelper(activity: AppCompatActivity) {
    private var banner: AdView? = null

    fun attach(activity: AppCompatActivity) {
        val adManager = PremiumHelper.getInstance().adManager
        // Nothing loads while a purchase is active.
        if (!adManager.isAdEnabled(AdType.BANNER, false)) return
        activity.lifecycleScope.launch {
            // The adaptive size takes the screen width in dp, such as 1080 px at density 2.75
            // giving 392 dp; a failed load leaves banner null and adds no view.
            banner = adManager.loadAndGetBannerAd(
                PHAdSize.SizeType.ADAPTIVE, PHAdSize.adaptiveBanner(activity, BANNER_HEIGHT_DP), null, false
            )?.also {
                activity.addContentView(
                    it,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                )
            }
        }
    }

    fun onPause() {
        banner?.pause()
    }

    fun onResume() {
        banner?.resume()
    }

    fun onDestroy() {
        banner?.destroy()
        // Cleared so later pause or resume calls skip the destroyed view.
        banner = null
    }

    private companion object {
        const val BANNER_HEIGHT_DP = 50
    }
}
