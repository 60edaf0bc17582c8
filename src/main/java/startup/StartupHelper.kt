package startup

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.sp.androidclient.activities.OnboardingActivity
import com.telriro.premiumhelper.ConsentDoneCallback
import com.telriro.premiumhelper.InitActionsCoroutine
import com.telriro.premiumhelper.InitCompleteAwaitCoroutine
import com.telriro.premiumhelper.MinSplashTimeoutCoroutine
import com.telriro.premiumhelper.PremiumHelper
import core.AppController
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The main screen's start: consent, then the premium helper's init and the minimum splash time,
 * then onboarding on the first run.
 */
class StartupHelper(private val activity: AppCompatActivity) {
    private var onboardingPending = false

    fun onCreate() {
        val helper = PremiumHelper.getInstance()
        // Init waits for consent; the callback starts it only once consent is done.
        helper.consentManager.requestConsent(activity, ConsentDoneCallback { awaitInit(helper) })
    }

    private fun awaitInit(helper: PremiumHelper) {
        // lifecycleScope cancels this work when the activity is destroyed.
        activity.lifecycleScope.launch {
            // Both asyncs start at once, so the minimum splash time and the init actions run side
            // by side.
            InitCompleteAwaitCoroutine(
                async { MinSplashTimeoutCoroutine().run() },
                async { InitActionsCoroutine(helper).run() }
            ).run()
            onboardingPending = !AppController.isOnboardingFinished()
            // If the screen is already resumed, no later onResume will come, so call it now;
            // otherwise the next onResume opens onboarding.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) onResume()
        }
    }

    /** Opens onboarding when the start finished while the screen was not in front. */
    fun onResume() {
        if (onboardingPending) {
            // Cleared before starting so a second onResume cannot open onboarding twice.
            onboardingPending = false
            activity.startActivityForResult(Intent(activity, OnboardingActivity::class.java), REQUEST_ONBOARDING)
        }
    }

    companion object {
        const val REQUEST_ONBOARDING = 1
    }
}
