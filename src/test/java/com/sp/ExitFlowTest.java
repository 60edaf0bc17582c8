/*
 * Tests what back does on the main screen. If the rate dialog has not been shown, it comes first.
 * After that, an exit sheet fills its container with a preloaded native ad, or with a medium
 * banner when native loads fail. With premium, or with exit ads switched off, back closes the
 * screen at once. startMainScreenRated stores the rate_ui_shown flag so that back goes straight to
 * the sheet. Tests that need another setup call forgetWorkManager and then PremiumHelper.init with
 * their own AppConfiguration. The main banner is also checked to follow the activity's pause,
 * resume and destroy.
 */
package com.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sp.androidclient.activities.MainActivity;
import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Map;

import config.AppConfiguration;
import minenor.MineNor;
import premiumhelper.R;

@RunWith(RobolectricTestRunner.class)
public class ExitFlowTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rateUiFirstThenTheExitSheetWithThePreloadedNativeAd() {
        MainActivity activity = startMainScreen();
        // The first back press, with the rate UI not yet shown, opens the rate dialog instead of
        // the sheet.
        activity.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        // Declining the rating lets the exit sheet follow; the 1000 ms of looper time let it
        // appear.
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(1000);

        View sheet = activity.findViewById(R.id.exit_bottom_sheet);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // The sheet's container already holds a native ad view, and one exit_ad impression is
        // logged.
        assertTrue(container(activity).getChildAt(0) instanceof NativeAdView);
        assertEquals(1, logCount("Analytics", "ad_shown type=NATIVE placement=exit_ad"));
        assertFalse(activity.isFinishing());

        // Tapping the background hides the sheet without finishing the activity; 2000 ms let the
        // hide run to its end.
        activity.findViewById(R.id.exit_background).performClick();
        idleFor(2000);
        assertEquals(View.GONE, sheet.getVisibility());

        // A second back press shows the sheet again with a native ad, and the impression count
        // reaches 2.
        activity.onBackPressed();
        idleFor(1000);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertTrue(container(activity).getChildAt(0) instanceof NativeAdView);
        assertEquals(2, logCount("Analytics", "ad_shown type=NATIVE placement=exit_ad"));

        // Only the confirm text finishes the activity.
        activity.findViewById(R.id.confirm_exit_text).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aYesToTheRateUiRunsTheReviewAndCloses() {
        MainActivity activity = startMainScreen();
        activity.onBackPressed();
        // Accepting the rating runs the review and then finishes the screen within 100 ms of
        // looper time.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appLovinExitSheetHoldsAMaxNativeAdView() throws Exception {
        forgetWorkManager();
        // Switches to the AppLovin provider with exit ads on, so the sheet is to hold an AppLovin
        // native view.
        PremiumHelper.init(app, new AppConfiguration(MainActivity.class, AppConfiguration.AdsProvider.APPLOVIN, "sku",
                Map.of(AppConfiguration.EXIT_ADS_ENABLED.getKey(), true)));
        MainActivity activity = startMainScreenRated();
        // The exit controller keeps its loaded ad in the private pendingAd field. Reading that
        // field by reflection lets the test wait for the preload before pressing back.
        Field pendingAd = MineNor.class.getDeclaredField("pendingAd");
        pendingAd.setAccessible(true);
        await(() -> readField(pendingAd, PremiumHelper.getInstance().getExitController()) != null);

        activity.onBackPressed();
        idleFor(1000);
        assertTrue(container(activity).getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void aBannerFillsTheSheetWhenTheNativeAdFails() throws Exception {
        // Makes native loads fail; resetProcess in AppTest clears the flag after the test.
        NativeAd.failLoads = true;
        MainActivity activity = startMainScreenRated();
        activity.onBackPressed();
        // The fallback banner arrives asynchronously, so the test waits for a child instead of
        // idling for a fixed time.
        await(() -> container(activity).getChildCount() > 0);
        assertTrue(container(activity).getChildAt(0) instanceof AdView);
        assertEquals(1, logCount("Analytics", "ad_shown type=BANNER_MEDIUM_RECT placement=exit_ad"));
    }

    @Test
    public void backClosesAtOnceWithPremiumOrExitAdsOff() throws Exception {
        // With a recorded purchase, back must finish the screen at once without a sheet.
        BillingClient.recordPurchase(app, "premium_lifetime", BillingClient.ProductType.INAPP);
        awaitPremium(null);
        MainActivity premium = startMainScreenRated();
        premium.onBackPressed();
        assertTrue(premium.isFinishing());

        // The second half turns exit ads off through the configuration, and back must again finish
        // the screen at once.
        forgetWorkManager();
        PremiumHelper.init(app, new AppConfiguration(MainActivity.class, AppConfiguration.AdsProvider.ADMOB, "sku",
                Map.of(AppConfiguration.EXIT_ADS_ENABLED.getKey(), false)));
        MainActivity exitAdsOff = startMainScreenRated();
        exitAdsOff.onBackPressed();
        assertTrue(exitAdsOff.isFinishing());
    }

    @Test
    public void mainBannerFollowsTheScreenAndIsAbsentWithPremium() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView banner = banner(controller.get());
        controller.pause();
        assertTrue(banner.isPaused());
        controller.resume();
        assertFalse(banner.isPaused());
        // Pausing, stopping and destroying the activity must destroy its banner as well.
        controller.pause().stop().destroy();
        assertTrue(banner.isDestroyed());

        BillingClient.recordPurchase(app, "premium_lifetime", BillingClient.ProductType.INAPP);
        awaitPremium(null);
        // With premium, a new main screen has no AdView among its content's children.
        assertNull(banner(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    private MainActivity startMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 100 ms of looper time let the work the start posts run before the test acts.
        idleFor(100);
        return activity;
    }

    private MainActivity startMainScreenRated() {
        // Marks the rate UI as already shown, so the first back press skips the rate dialog.
        PremiumHelper.getInstance().getPreferences().putBoolean("rate_ui_shown", true);
        return startMainScreen();
    }

    /**
     * Wraps IllegalAccessException in an AssertionError so the read can run inside the condition
     * given to await, since a BooleanSupplier cannot throw checked exceptions.
     */
    private static Object readField(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static ViewGroup container(MainActivity activity) {
        return activity.findViewById(R.id.ph_ad_close_container);
    }

    /**
     * Looks only at the direct children of the content view, and returns the first AdView or null.
     */
    private static AdView banner(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) return (AdView) content.getChildAt(i);
        }
        return null;
    }
}
