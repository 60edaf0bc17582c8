/*
 * Routes the screens' calls to the PremiumHelper singleton, except the onboarding flag, which it
 * keeps itself in Preferences. init must run first, since the premium calls read
 * PremiumHelper.getInstance().
 */
package core

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sp.androidclient.activities.MainActivity
import com.telriro.premiumhelper.HappyMomentDelayCoroutine
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.ReviewFlowCallback
import com.zariba.fourinarow.offline.R
import config.AppConfiguration
import kotlinx.coroutines.launch

/**
 * What the app's screens ask of premium, ads and the app's own settings.
 */
object AppController {
    private const val PREMIUM_SKU = "premium_lifetime"
    private const val HAPPY_MOMENT_DELAY_MILLIS = 3000
    private const val HAPPY_MOMENT_TYPE = 0
    private const val ONBOARDING_FINISHED = "onboarding_finished"

    @JvmStatic
    fun init(app: Application) {
        // AdMob as provider, the lifetime SKU, and exit ads switched on through the values map
        // under the parameter's key.
        val appConfiguration = AppConfiguration(
            MainActivity::class.java,
            AppConfiguration.AdsProvider.ADMOB,
            PREMIUM_SKU,
            mapOf(AppConfiguration.EXIT_ADS_ENABLED.key to true)
        )
        PremiumHelper.init(app, appConfiguration)
    }

    @JvmStatic
    fun isPremium(): Boolean = PremiumHelper.getInstance().hasActivePurchase()

    @JvmStatic
    fun openPremium(activity: Activity, source: String) {
        PremiumHelper.getInstance().billing.purchase(activity, source)
    }

    @JvmStatic
    fun onNavigate(activity: Activity) {
        // No callback: a navigation ad that is skipped or fails is not reported back.
        PremiumHelper.getInstance().showInterstitialAd(activity, null)
    }

    @JvmStatic
    fun onScreenCreated(activity: AppCompatActivity) {
        val helper = PremiumHelper.getInstance()
        // Launched in the activity's lifecycleScope, so the happy moment is cancelled if the
        // screen is destroyed before it runs.
        activity.lifecycleScope.launch {
            HappyMomentDelayCoroutine(HAPPY_MOMENT_DELAY_MILLIS, helper, activity, HAPPY_MOMENT_TYPE, null).run()
        }
    }

    /** The main screen's back press: the rate UI once, then the exit ad; true when it may close. */
    @JvmStatic
    fun canGoBack(activity: Activity): Boolean {
        val helper = PremiumHelper.getInstance()
        // The rate UI comes first and only once; when it shows, the back press is consumed and the
        // exit controller is not asked.
        if (helper.rateHelper.showRateUiOnce(activity, ReviewFlowCallback(activity, helper))) return false
        return helper.exitController.handleExit(activity)
    }

    @JvmStatic
    fun onOnboardingFinished() {
        // Opens the premium helper's shared Preferences file through the stored application
        // context.
        Preferences(ContextProvider.getContext()).putBoolean(ONBOARDING_FINISHED, true)
    }

    @JvmStatic
    fun isOnboardingFinished(): Boolean = Preferences(ContextProvider.getContext()).getBoolean(ONBOARDING_FINISHED)

    @JvmStatic
    fun shareApp(activity: Activity) {
        // The store page link is built from the running app's package name and sent as plain text
        // through a chooser.
        val link = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, link)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)))
    }
}
