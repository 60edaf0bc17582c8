/*
 * Shows an exit-confirmation sheet with an ad when the user leaves an activity. Once exit ads are
 * enabled, a lifecycle callback runs on each eligible activity resume. It adds the sheet and its
 * dimmed background to the content view if needed and preloads a native ad into pendingAd.
 * handleExit and showExitAd then place that ad, or load a banner if there is none, and in portrait
 * fade in the background and slide up the sheet. Confirming finishes the activity; tapping the
 * background hides the sheet and preloads the next ad, with exitShown and pendingAd shared across
 * these paths.
 */
package minenor

import admob.NativeAdBinder
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.android.gms.ads.nativead.NativeAdView
import com.telriro.ads.AdManager
import com.telriro.ads.AdManager.AdType
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.log.LogDelegate
import com.telriro.premiumhelper.log.TimberLogger
import config.AppConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listeners.PhAdListener
import premiumhelper.R
import premiumhelper.isEligibleForExitAd
import util.ActivityLifecycleCallbacksAdapter
import billing.AdResult
import util.errorOrNull
import kotlin.coroutines.resume

class MineNor(
    private val adManager: AdManager,
    private val application: Application
) {

    private val log: TimberLogger by LogDelegate("PremiumHelper")

    /**
     * The registered callback, kept so it is registered at most once and can be unregistered
     * later; null means none is registered.
     */
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * Set by showExitAd and cleared by confirm, cancel or resetExitAdShown; while true, showExitAd
     * does nothing and handleExit lets the activity close.
     */
    private var exitShown: Boolean = false
    /**
     * Native ad preloaded by loadExitAd and used by the next showExitAd, which clears it; it only
     * ever holds a container whose view is non-null.
     */
    private var pendingAd: ExitViewContainer? = null

    /**
     * Both conditions are read again on every call, so a purchase made during the session turns
     * exit ads off at the next check.
     */
    private fun isExitAdEnabled(): Boolean {
        val ph = PremiumHelper.getInstance()
        return !ph.hasActivePurchase() && ph.configuration.get(AppConfiguration.EXIT_ADS_ENABLED)
    }

    private fun isPortrait(activity: Activity): Boolean =
        activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Returns null when native ads are disabled, when the AdMob load is not a Success, or when
     * anything throws; on the AppLovin path a container is returned even if its view is null, so
     * callers must check exitView. Both paths mark the ad as native.
     */
    private suspend fun getNativeAdView(
        context: Context,
        parentContainer: ViewGroup,
        isAdmobAppLovin: Boolean
    ): ExitViewContainer? {
        try {
            if (!adManager.isAdEnabled(AdType.NATIVE, true)) return null

            if (adManager.adsProvider == AppConfiguration.AdsProvider.APPLOVIN) {
                val exitLayout = loadNativeAppLovinExitAd(context, isAdmobAppLovin)
                return ExitViewContainer(exitLayout, true)
            } else {
                val adResult = adManager.loadAndGetNativeAd(true)
                if (adResult is AdResult.Success) {
                    // Inflated against the container so it gets matching layout params, but not
                    // attached; the view is only added to the container when the exit sheet is
                    // shown.
                    val adView = LayoutInflater.from(context).inflate(R.layout.admob_exit_native, parentContainer, false) as NativeAdView
                    NativeAdBinder.populateNativeAdView(adResult.value, adView)
                    return ExitViewContainer(adView, true)
                }
                return null
            }
        } catch (e: Exception) {
            // A failure here leaves the exit screen without an ad
        }
        return null
    }

    /**
     * Loads on an IO-dispatched scope of its own, then switches to Main to touch views; the show
     * is reported only when a banner view was actually produced.
     */
    private fun loadAndShowBannerAsync(activity: Activity) {
        CoroutineScope(Dispatchers.IO).launch {
            val exitContainer = getBannerView(activity)
            if (exitContainer != null && exitContainer.exitView != null) {
                withContext(Dispatchers.Main) {
                    addAdToContainer(activity, exitContainer)
                }
                reportAdShown(exitContainer)
            }
        }
    }

    /**
     * The result is marked non-native, so reportAdShown records it as a medium rectangle; callers
     * still have to check exitView for null.
     */
    private suspend fun getBannerView(activity: Activity): ExitViewContainer? {
        if (!adManager.isAdEnabled(AdType.BANNER, true)) return null

        val adSize = PHAdSize.adaptiveBanner(activity, 250)
        val bannerView = adManager.loadAndGetBannerAd(
            PHAdSize.SizeType.ADAPTIVE,
            adSize,
            BannerAdCallback(),
            true
        )
        return ExitViewContainer(bannerView, false)
    }

    /**
     * Does nothing for activities that are not LifecycleOwners; launchWhenResumed waits until the
     * activity is resumed before building views or loading.
     */
    private fun loadExitAd(activity: Activity, isAdmobAppLovin: Boolean) {
        if (activity is LifecycleOwner) {
            activity.lifecycleScope.launchWhenResumed {
                // False means the container already shows an ad, so no new one is loaded.
                if (!ensureExitViews(activity)) return@launchWhenResumed

                val exitViewContainer = getExitAdForActivity(activity, isAdmobAppLovin)
                // Replaces any earlier pending ad, and leaves null when this load produced no
                // view.
                pendingAd = if (exitViewContainer?.exitView != null) exitViewContainer else null

                val parentContainer = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
                (exitViewContainer?.exitView?.layoutParams as FrameLayout.LayoutParams?)?.gravity = Gravity.CENTER

                // Copies the ad's height into the container's minimum height, either at once if
                // the view is already laid out, or at its first layout (typically after showExitAd
                // adds it). The listener removes itself so it runs only once.
                exitViewContainer?.exitView?.let { view ->
                    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                        parentContainer?.minimumHeight = view.height
                    } else {
                        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                view.removeOnLayoutChangeListener(this)
                                parentContainer?.minimumHeight = view.height
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Native ads are reported as NATIVE and banners as BANNER_MEDIUM_RECT, both under the
     * "exit_ad" placement.
     */
    private fun reportAdShown(exitViewContainer: ExitViewContainer) {
        val type = if (exitViewContainer.isNative) AdType.NATIVE else AdType.BANNER_MEDIUM_RECT
        PremiumHelper.getInstance().analytics.onAdShown(type, "exit_ad")
    }

    /**
     * Alpha is set to 0 before the view becomes visible so it does not flash at full opacity.
     * setListener(null) clears the end listener left on this animator by onExitCancelled, which
     * would otherwise hide the view when this fade ends.
     */
    private fun fadeInView(view: ViewGroup) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(250).setListener(null).start()
    }

    /**
     * Starts the sheet one background-height below its resting place and slides it up after a 200
     * ms delay. Clearing the listener stops onExitCancelled's end listener from emptying the
     * container again.
     */
    private fun slideInView(slideView: ViewGroup, referenceView: ViewGroup) {
        slideView.translationY = referenceView.height.toFloat()
        slideView.visibility = View.VISIBLE
        slideView.animate()
            .translationY(0f)
            .setStartDelay(200)
            .setDuration(250)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(null)
            .start()
    }

    /**
     * Confirming the exit finishes the activity and empties the container, so no ad is kept for a
     * later visit.
     */
    private fun onConfirmExitClicked(activity: Activity, view: View) {
        activity.finish()
        val parentContainer = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
        parentContainer.removeAllViews()
        // Resetting lets a later show work on this same controller instance.
        exitShown = false
    }

    /**
     * Fades the background out over 500 ms and hides it at the end. After a 200 ms delay the sheet
     * slides down by the background's height, and when that ends the old ad is cleared and the
     * next one is requested.
     */
    private fun onExitCancelled(
        exitBackground: ViewGroup,
        exitBottomSheet: ViewGroup,
        activity: Activity,
        isAdmobAppLovin: Boolean,
        view: View
    ) {
        exitBackground.animate()
            .alpha(0f)
            .setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    exitBackground.visibility = View.GONE
                }
            }).start()

        // Cleared at once rather than at the end of the animation, so a back press during the
        // slide-out can already start a new show.
        exitShown = false

        exitBottomSheet.animate()
            .translationY(exitBackground.height.toFloat())
            .setStartDelay(200)
            .setDuration(500)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val parentContainer = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
                    parentContainer.removeAllViews()
                    exitBottomSheet.visibility = View.GONE

                    // Restores a 250 dp minimum height, converted to pixels for this screen; at
                    // density 2.0 that is 500 px.
                    parentContainer.minimumHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        250f,
                        activity.resources.displayMetrics
                    ).toInt()

                    // Prepare the next exit ad while the sheet is hidden
                    loadExitAd(activity, isAdmobAppLovin)
                    val bottomSheetProgress = activity.findViewById<View>(R.id.ph_ad_close_progress)
                    bottomSheetProgress.visibility = View.VISIBLE
                }
            }).start()
    }

    // Adds the exit views on first use; returns false when the ad container already holds an ad
    private fun ensureExitViews(activity: Activity): Boolean {
        // On first use the background is added before the sheet so the sheet draws above it, and
        // the inset listener is set only then. If the views already exist and the container is
        // empty, the result stays true.
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        val exitBottomSheet = rootView.findViewById<View>(R.id.exit_bottom_sheet)
        var isContainerEmpty = true
        if (exitBottomSheet == null) {
            val bottomSheetView = LayoutInflater.from(activity).inflate(R.layout.exit_bottom_sheet, rootView, false)
            val background = LayoutInflater.from(activity).inflate(R.layout.exit_background, rootView, false)
            rootView.addView(background)
            rootView.addView(bottomSheetView)
            ViewCompat.setOnApplyWindowInsetsListener(bottomSheetView) { _, windowInsets ->
                applyBottomInset(bottomSheetView, windowInsets)
            }
        } else if (rootView.findViewById<ViewGroup>(R.id.ph_ad_close_container).childCount != 0) {
            isContainerEmpty = false
        }
        return isContainerEmpty
    }

    /**
     * The parent check avoids adding a view that already belongs to a parent, which Android
     * rejects with an exception. The progress indicator is hidden even when nothing new is added.
     */
    private fun addAdToContainer(activity: Activity, exitViewContainer: ExitViewContainer) {
        val parentContainer = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
        parentContainer?.let {
            if (exitViewContainer.exitView?.parent == null) {
                parentContainer.addView(exitViewContainer.exitView)
            }
            val bottomSheetProgress = activity.findViewById<View>(R.id.ph_ad_close_progress)
            bottomSheetProgress.visibility = View.GONE
        }
    }

    /**
     * Bridges the callback-style AppLovin load into a suspend call. The load runs in GlobalScope
     * and resumes with null on failure, and the isActive checks skip the resume and rendering once
     * the caller has stopped waiting. Any exception is logged and turns into null.
     */
    private suspend fun loadNativeAppLovinExitAd(context: Context, isAdmobAppLovin: Boolean): View? {
        return try {
            suspendCancellableCoroutine<View?> { continuation ->
                GlobalScope.launch {
                    val adResult = adManager.loadAndGetAppLovinNativeAd(true)
                    if (adResult !is AdResult.Success) {
                        log.e("AppLovin exit ad failed to load. Error: ${adResult.errorOrNull()}")
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                        return@launch
                    }
                    if (!continuation.isActive) return@launch
                    // The view must be built and rendered on the main thread.
                    val nativeAdView = withContext(Dispatchers.Main) {
                        buildMaxNativeAdView(context).also { adResult.value.loader.render(it, adResult.value.ad) }
                    }
                    continuation.resume(nativeAdView)
                }
            }
        } catch (e: Exception) {
            log.e(e)
            null
        }
    }

    /**
     * Maps the ids of the max_exit_native layout to the ad's title, body, advertiser, icon, media,
     * options and call-to-action parts; render later fills these views.
     */
    private fun buildMaxNativeAdView(context: Context): MaxNativeAdView {
        val exitAdViewBinder = MaxNativeAdViewBinder.Builder(R.layout.max_exit_native)
            .setTitleTextViewId(R.id.native_ad_title)
            .setBodyTextViewId(R.id.native_ad_body)
            .setAdvertiserTextViewId(R.id.native_ad_advertiser)
            .setIconImageViewId(R.id.native_ad_icon)
            .setMediaContentViewGroupId(R.id.native_ad_media)
            .setOptionsContentViewGroupId(R.id.native_ad_options)
            .setCallToActionButtonId(R.id.native_ad_call_to_action)
            .build()
        return MaxNativeAdView(exitAdViewBinder, context)
    }

    /**
     * Passes the ad container so the inflated native view gets its layout params.
     */
    private suspend fun getExitAdForActivity(activity: Activity, isAdmobAppLovin: Boolean): ExitViewContainer? {
        val parentContainer = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
        return getNativeAdView(activity, parentContainer, isAdmobAppLovin)
    }

    /**
     * Safe to call repeatedly: it registers a single callback while exit ads are enabled and
     * unregisters it otherwise. The callback also unregisters itself at the first resume after
     * exit ads turn off. Ads loaded through it always pass false for isAdmobAppLovin.
     */
    fun updateLifecycleCallbacks() {
        if (isExitAdEnabled()) {
            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter() {
                    override fun onActivityResumed(activity: Activity) {
                        if (isExitAdEnabled()) {
                            if (activity.isSafeToShow()) {
                                loadExitAd(activity, false)
                            }
                        } else {
                            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                            lifecycleCallbacks = null
                        }
                    }
                }
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            }
        } else {
            lifecycleCallbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
            lifecycleCallbacks = null
        }
    }

    /**
     * Delegates to isEligibleForExitAd, which decides per activity whether an exit ad may be
     * prepared there.
     */
    fun Activity.isSafeToShow(): Boolean = isEligibleForExitAd()
    fun isExitAdDisabled(): Boolean = !isExitAdEnabled()
    /**
     * Lets callers clear the shown flag so the next back press shows the sheet again.
     */
    fun resetExitAdShown() {
        exitShown = false
    }

    /**
     * Sets exitShown before anything else, so a second call returns at once. The ad is placed even
     * when the sheet itself is not shown.
     */
    fun showExitAd(activity: Activity, isAdmobAppLovin: Boolean) {
        if (!isExitAdEnabled() || exitShown) return
        exitShown = true

        // Uses the preloaded native ad if there is one; otherwise a banner is loaded in the
        // background and added when it arrives.
        pendingAd?.let {
            addAdToContainer(activity, it)
            pendingAd = null
            reportAdShown(it)
        } ?: loadAndShowBannerAsync(activity)

        val exitBottomSheet: ViewGroup? = activity.findViewById(R.id.exit_bottom_sheet)
        // No sheet is shown in landscape, when the sheet was never inflated, or when it is already
        // visible; exitShown stays true in each case.
        if (!isPortrait(activity) || exitBottomSheet == null || exitBottomSheet.isVisible) return
        val exitBackground = activity.findViewById<ViewGroup>(R.id.exit_background)
        // Both animations are posted to the views' message queues rather than started directly, so
        // the background's height used as the slide offset is read on a later main-thread pass.
        exitBackground.post { fadeInView(exitBackground) }

        exitBottomSheet.post { slideInView(exitBottomSheet, exitBackground) }

        val confirmExitTextView: TextView = activity.findViewById(R.id.confirm_exit_text)
        confirmExitTextView.setOnClickListener { view -> onConfirmExitClicked(activity, view) }

        // A tap on the dimmed background cancels the exit: the sheet closes and the next ad is
        // loaded.
        exitBackground.setOnClickListener { view ->
            onExitCancelled(
                exitBackground,
                exitBottomSheet,
                activity,
                isAdmobAppLovin,
                view
            )
        }
    }

    fun isExitAdShown() = exitShown

    /**
     * The exit controller's answer to a back press: true when the activity may close (exit ads
     * off, or the sheet already shown); otherwise the sheet is shown and the answer is false.
     */
    fun handleExit(activity: Activity): Boolean {
        if (isExitAdDisabled() || exitShown) return true
        showExitAd(activity, false)
        return false
    }

    /**
     * Applies the bottom inset once: the listener removes itself before setting the confirm exit
     * text's bottom margin from the inset. When the condition fails, the listener stays for the next
     * inset dispatch.
     */
    private fun applyBottomInset(
        bottomSheetView: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        if (windowInsets.hasInsets()) {
            ViewCompat.setOnApplyWindowInsetsListener(bottomSheetView, null)
            val confirmExitTextView = bottomSheetView.findViewById<View>(R.id.confirm_exit_text)
            val layoutParams = confirmExitTextView.layoutParams as LinearLayout.LayoutParams
            // Only the navigation-bar bottom inset is used, so a 48 px bar gives a 48 px bottom
            // margin.
            val bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            layoutParams.bottomMargin = bottomInset
            confirmExitTextView.layoutParams = layoutParams
        }
        return windowInsets
    }

    /**
     * Clicks on the exit banner are reported as BANNER under "exit_ad"; load events are ignored.
     */
    private class BannerAdCallback : PhAdListener() {
        override fun onAdClicked() {
            PremiumHelper.getInstance().analytics.onAdClick(AdType.BANNER, "exit_ad")
        }

        override fun onAdLoaded() {}
    }

    /**
     * exitView is nullable because the AppLovin path can yield no view; isNative decides the ad
     * type reported on show.
     */
    data class ExitViewContainer(val exitView: View?, val isNative: Boolean)
}
