/*
 * Holds the single instance that ties billing, ads, consent, rating and remote config together,
 * set by init and read through getInstance. The constructor builds the parts in dependency order
 * and restores capping timestamps from Preferences; start then sets up WorkManager, runs the
 * start-up action and launches the config coroutine. Interstitial requests pass an ads-enabled
 * check and a TimeCapping before AdManager loads and shows one.
 */
package com.telriro.premiumhelper;

import android.app.Activity;
import android.app.Application;

import androidx.work.WorkManager;

import com.telriro.ads.AdManager;
import com.telriro.ads.ConsentManager;
import com.telriro.premiumhelper.log.TimberLogger;
import com.telriro.premiumhelper.ui.rate.RateHelper;

import ads.FullScreenCallback;
import billing.Billing;
import config.AppConfiguration;
import config.Configuration;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import minenor.MineNor;

/**
 * Premium and ads for the app: purchase state, ads with their capping, consent, rating and the
 * exit ad. init() builds it from the app's AppConfiguration and starts it.
 */
public class PremiumHelper {
    /**
     * 30,000 ms: an interstitial shown at t = 100 s keeps the next one capped until t = 130 s.
     */
    private static final long INTERSTITIAL_CAPPING_MILLIS = 30_000L;
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms, twelve hours.
     */
    private static final long TOTO_CONFIG_CAPPING_MILLIS = 12 * 60 * 60 * 1000L;

    private static PremiumHelper instance;

    private final Application application;
    private final Configuration configuration;
    private final Preferences preferences;
    private final Billing billing;
    private final AdManager adManager;
    private final MineNor exitController;
    private final RateHelper rateHelper;
    private final HappyMoment happyMoment = new HappyMoment(this);
    /**
     * Field initializers run before the constructor body, so analytics is already set when the
     * AdManager is built with it.
     */
    private final Analytics analytics = new Analytics();
    private final TotoFeature totoFeature;
    private final ConsentManager consentManager = new ConsentManager();
    private final TimeCapping interstitialCapping;
    private final TimeCapping adCapping;
    private final TimeCapping totoConfigCapping;
    private final MutableStateFlow<Boolean> initComplete = StateFlowKt.MutableStateFlow(false);
    private final TimberLogger log = new TimberLogger("PremiumHelper");

    private PremiumHelper(Application application, AppConfiguration appConfiguration) {
        this.application = application;
        configuration = new Configuration(appConfiguration);
        preferences = new Preferences(application);
        // Order matters: Billing needs preferences and configuration, AdManager needs billing, and
        // the exit controller needs adManager.
        billing = new Billing(application, preferences, configuration);
        adManager = new AdManager(application, configuration, billing, analytics);
        exitController = new MineNor(adManager, application);
        rateHelper = new RateHelper(preferences);
        totoFeature = new TotoFeature(application);
        // The stored timestamp (0 when none is stored) seeds both the interstitial and the general
        // ad capping, so a pause begun before a restart still applies; 0 leaves them uncapped.
        long lastInterstitial = preferences.getLong("interstitial_capping_timestamp");
        interstitialCapping = new TimeCapping(INTERSTITIAL_CAPPING_MILLIS, lastInterstitial);
        adCapping = new TimeCapping(INTERSTITIAL_CAPPING_MILLIS, lastInterstitial);
        totoConfigCapping = new TimeCapping(TOTO_CONFIG_CAPPING_MILLIS, preferences.getLong("toto_get_config_timestamp"));
    }

    public static void init(Application application, AppConfiguration appConfiguration) {
        // Each call replaces the instance; getInstance returns null until the first call.
        instance = new PremiumHelper(application, appConfiguration);
        instance.start();
    }

    public static PremiumHelper getInstance() {
        return instance;
    }

    private void start() {
        // WorkManager is set up here before anything asks it for an instance; a second initialize
        // throws, so init runs once per process.
        WorkManager.initialize(application, new androidx.work.Configuration.Builder().build());
        new OnStartLaunchAction(this).invoke();
        // GlobalScope ties the config coroutine to no screen; it runs on its own and may still be
        // running when initComplete turns true below.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new OnStartConfigCoroutine(this).run(continuation));
        exitController.updateLifecycleCallbacks();
        initComplete.setValue(true);
        log.info("Init complete");
    }

    public boolean hasActivePurchase() {
        return billing.hasActivePurchase();
    }

    /**
     * Shows the interstitial unless ads are off or its capping has not run out; then the callback
     * hears of a failure with code -2 instead.
     */
    public void showInterstitialAd(Activity activity, FullScreenCallback callback) {
        CappingSkipCallback skip = new CappingSkipCallback(callback);
        // With ads off, the skip path runs and the capping is neither checked nor touched.
        if (!adManager.isAdEnabled(AdManager.AdType.INTERSTITIAL, false)) {
            skip.invoke();
            return;
        }
        // Called from Java, the inline runWithCapping takes lambdas that return Unit.INSTANCE;
        // when capped, skip runs instead of the block.
        interstitialCapping.runWithCapping(() -> {
            adManager.showInterstitial(activity, callback, new InterstitialCappingUpdater(this, callback));
            return Unit.INSTANCE;
        }, skip);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public Billing getBilling() {
        return billing;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public MineNor getExitController() {
        return exitController;
    }

    public RateHelper getRateHelper() {
        return rateHelper;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public TotoFeature getTotoFeature() {
        return totoFeature;
    }

    public ConsentManager getConsentManager() {
        return consentManager;
    }

    public TimeCapping getInterstitialCapping() {
        return interstitialCapping;
    }

    public static HappyMoment getHappyMoment(PremiumHelper helper) {
        return helper.happyMoment;
    }

    public static MutableStateFlow<Boolean> getInitCompleteFlow(PremiumHelper helper) {
        return helper.initComplete;
    }

    public static TimberLogger getLog(PremiumHelper helper) {
        return helper.log;
    }

    public static TimeCapping getAdCapping(PremiumHelper helper) {
        return helper.adCapping;
    }

    public static TimeCapping getTotoConfigCapping(PremiumHelper helper) {
        return helper.totoConfigCapping;
    }
}
