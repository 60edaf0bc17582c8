package com.sp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import core.AppController;
import toto.TotoServer;

/**
 * What the tests share. One JVM runs them all, while the app's process starts once: WorkManager
 * may be initialised once per process, so it is forgotten before the next start.
 */
public abstract class AppTest {

    /**
     * Runs after every test, so no test's ad failures, server config or WorkManager leak into the
     * next.
     */
    @After
    public void resetProcess() throws Exception {
        forgetWorkManager();
        InterstitialAd.failLoads = false;
        NativeAd.failLoads = false;
        MaxNativeAdLoader.failLoads = false;
        TotoServer.config.clear();
    }

    protected static void forgetWorkManager() throws Exception {
        // Both static instances are cleared; with either left set, the next start would find
        // WorkManager already initialised.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper until condition holds; billing and ad loads also run on other threads. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall-clock time, not of the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            // Runs the main looper's posted work on each pass; the sleep lets other threads
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for premium, and for the acknowledgement work that a purchase starts, other than previous. */
    protected static UUID awaitPremium(UUID previous) throws InterruptedException {
        await(AppController::isPremium);
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // A one-element array, because the lambda cannot assign a local.
        WorkInfo[] done = new WorkInfo[1];
        await(() -> {
            try {
                List<WorkInfo> work = workManager.getWorkInfosForUniqueWork("AcknowledgePurchaseWorker").get();
                done[0] = work.isEmpty() ? null : work.get(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // previous skips work left by an earlier start; null accepts the first work that
            // succeeded. Only the first entry is checked.
            return done[0] != null && !done[0].getId().equals(previous) && done[0].getState() == WorkInfo.State.SUCCEEDED;
        });
        return done[0].getId();
    }

    protected static void idleFor(long millis) {
        // Advances the main looper's clock and runs the work due within it, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static long logCount(String tag, String text) {
        // Substring match, so the text may be only the start of a logged message.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }
}
