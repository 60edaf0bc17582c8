/*
 * Tests the premium helper's behaviour in the app. On the main screen's start, onboarding opens
 * only after the minimum splash time, and only until onboarding is finished. Interstitial capping
 * keeps a global timestamp across a restart, while session capping stores none. The happy moment
 * shows an interstitial after its delay, or runs its callback when the ad fails. TimeCapping runs
 * once per interval. Recorder counts the shown ads and collects the failures reported to a
 * FullScreenCallback.
 */
package com.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sp.androidclient.activities.MainActivity;
import com.sp.androidclient.activities.OnboardingActivity;
import com.sp.androidclient.activities.SettingsActivity;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.TimeCapping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.AdError;
import ads.FullScreenCallback;
import config.AppConfiguration;
import config.Configuration;
import core.AppController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class PremiumHelperTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainScreenStartOpensOnboardingOnTheFirstRunOnly() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // StartupHelper opens onboarding only after the minimum splash time and the init actions
        // are both done. Nothing is started at 1400 ms but the intent is there by 1600 ms, so the
        // splash time ends between the two.
        idleFor(1400);
        assertNull("the minimum splash time has not run out", shadowOf(first).getNextStartedActivity());
        idleFor(200);
        Intent onboarding = shadowOf(first).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());

        // Once onboarding is marked finished, a new main screen starts nothing, even after 2000
        // ms.
        AppController.onOnboardingFinished();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(2000);
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void interstitialIsCappedAndItsGlobalTimestampSurvivesARestart() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Recorder recorder = new Recorder();
        // Two calls in a row: the first shows, and the second falls inside the capping interval
        // and fails with code -2 and message CAPPING_SKIP.
        PremiumHelper.getInstance().showInterstitialAd(activity, recorder);
        PremiumHelper.getInstance().showInterstitialAd(activity, recorder);
        assertEquals(1, recorder.shown);
        assertEquals(1, recorder.errors.size());
        assertEquals(-2, recorder.errors.get(0).getCode());
        assertEquals("CAPPING_SKIP", recorder.errors.get(0).getMessage());

        // The capping still holds after init runs again, so the time of the last show is read back
        // from preferences and not kept in memory only.
        forgetWorkManager();
        AppController.init(app);
        assertTrue(PremiumHelper.getInstance().getInterstitialCapping().isCapped());
    }

    @Test
    public void sessionCappingStoresNoTimestamp() throws Exception {
        forgetWorkManager();
        // Sets the interstitial capping type to SESSION through the configuration.
        PremiumHelper.init(app, new AppConfiguration(MainActivity.class, AppConfiguration.AdsProvider.ADMOB, "sku",
                Map.of(Configuration.INTERSTITIAL_CAPPING_TYPE.getKey(), Configuration.CappingType.SESSION)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Recorder recorder = new Recorder();
        PremiumHelper.getInstance().showInterstitialAd(activity, recorder);

        assertEquals(1, recorder.shown);
        // The interstitial_capping_timestamp preference still reads 0 after a shown ad, so session
        // capping writes no timestamp.
        assertEquals(0, PremiumHelper.getInstance().getPreferences().getLong("interstitial_capping_timestamp"));
    }

    @Test
    public void happyMomentShowsAnInterstitialAfterItsDelay() {
        // Opening settings starts the happy moment. No interstitial appears by 2900 ms and one
        // does by 3100 ms, so its delay lies between them.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        idleFor(2900);
        assertEquals(0, logCount("Analytics", "ad_shown type=INTERSTITIAL"));
        idleFor(200);
        assertEquals(1, logCount("Analytics", "ad_shown type=INTERSTITIAL"));
    }

    @Test
    public void happyMomentCallbackRunsWhenTheAdFails() {
        InterstitialAd.failLoads = true;
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        boolean[] called = {false};
        // With a delay of 0 and a failing load, the callback must already have run when show
        // returns, because the check follows with no idling.
        PremiumHelper.getHappyMoment(PremiumHelper.getInstance()).show(activity, 0, () -> {
            called[0] = true;
            return Unit.INSTANCE;
        });
        assertTrue(called[0]);
    }

    @Test
    public void timeCappingRunsOncePerInterval() {
        List<String> runs = new ArrayList<>();
        Function0<Unit> ran = () -> {
            runs.add("ran");
            return Unit.INSTANCE;
        };
        Function0<Unit> capped = () -> {
            runs.add("capped");
            return Unit.INSTANCE;
        };
        // The interval is 60 000 ms and the last run was 61 000 ms ago. Since 61 000 > 60 000, the
        // first call runs "ran". update() then records the current time, so the second call falls
        // inside the interval and runs "capped". A last run at time 0 lies far outside any
        // interval, so that capping is not capped.
        TimeCapping capping = new TimeCapping(60_000, System.currentTimeMillis() - 61_000);
        capping.runWithCapping(ran, capped);
        capping.update();
        assertTrue(capping.isCapped());
        capping.runWithCapping(ran, capped);
        assertEquals(List.of("ran", "capped"), runs);
        assertFalse(new TimeCapping(60_000, 0).isCapped());
    }

    /**
     * Counts onAdShown calls and keeps each AdError that onAdFailed receives, in order.
     */
    private static class Recorder extends FullScreenCallback {
        int shown;
        final List<AdError> errors = new ArrayList<>();

        @Override
        public void onAdShown() {
            shown++;
        }

        @Override
        public void onAdFailed(AdError adError) {
            errors.add(adError);
        }
    }
}
