/*
 * Drives billing through the test BillingClient. recordPurchase stores a purchase, awaitPremium
 * waits for the premium state and a succeeded acknowledgement work, and restartHelper runs init
 * again as a new start would. The tests check the following: premium stays off until a purchase is
 * recorded, and subscriptions and a stored lifetime flag also count. Acknowledgement happens once
 * per purchase across a restart, and purchase history turns true once something is bought.
 */
package com.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.sp.androidclient.activities.MainActivity;
import com.telriro.ads.AdManager;
import com.telriro.premiumhelper.PremiumHelper;
import com.zariba.fourinarow.offline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.UUID;

import billing.Billing;
import core.AppController;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import toto.TotoServer;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void premiumIsUnpaidUntilAPurchaseIsRecorded() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View premium = activity.findViewById(R.id.premium);

        premium.performClick();
        // A click with no recorded purchase should end in exactly one "Purchase not completed" log
        // under the Billing tag, and premium stays off.
        await(() -> logCount("Billing", "Purchase not completed") == 1);
        assertFalse(AppController.isPremium());
        // Pausing and resuming runs the screen's resume step again; while unpaid, the premium
        // button must still show.
        controller.pause().resume();
        assertEquals(View.VISIBLE, premium.getVisibility());

        Purchase purchase = BillingClient.recordPurchase(app, "premium_lifetime", BillingClient.ProductType.INAPP);
        // Null as previous lets any succeeded acknowledgement work count.
        awaitPremium(null);
        assertEquals(1, purchase.getAcknowledgeCount());
        // Becoming premium must also register the app's package name with the test server.
        assertTrue(TotoServer.registrations.contains(app.getPackageName()));

        // After another resume, the paid state hides the premium button, and interstitials report
        // as disabled.
        controller.pause().resume();
        assertEquals(View.GONE, premium.getVisibility());
        assertFalse(PremiumHelper.getInstance().getAdManager().isAdEnabled(AdManager.AdType.INTERSTITIAL, false));
    }

    @Test
    public void subscriptionsCountAsActive() throws Exception {
        BillingClient.recordPurchase(app, "premium_monthly", BillingClient.ProductType.SUBS);
        awaitPremium(null);
    }

    @Test
    public void storedLifetimeFlagCountsWithoutPurchases() throws Exception {
        PremiumHelper.getInstance().getPreferences().putBoolean("lifetime_old", true);
        restartHelper();
        await(AppController::isPremium);
        assertEquals(Boolean.TRUE, PremiumHelper.getInstance().getBilling().getActiveFlow().getValue());
    }

    @Test
    public void anAcknowledgedPurchaseIsNotAcknowledgedAgain() throws Exception {
        Purchase purchase = BillingClient.recordPurchase(app, "premium_lifetime", BillingClient.ProductType.INAPP);
        // The first acknowledgement work's id is kept so that, after the restart, awaitPremium
        // waits for a newer run. The count then still reads 1, so that run did not acknowledge
        // again.
        UUID first = awaitPremium(null);
        assertEquals(1, purchase.getAcknowledgeCount());

        restartHelper();
        awaitPremium(first);
        assertEquals(1, purchase.getAcknowledgeCount());
    }

    @Test
    public void historyTellsWhetherAnythingWasBought() throws Exception {
        assertFalse(hasPurchaseHistory());
        BillingClient.recordPurchase(app, "premium_monthly", BillingClient.ProductType.SUBS);
        awaitPremium(null);
        assertTrue(hasPurchaseHistory());
    }

    /**
     * WorkManager is forgotten first because init sets it up again, and it may be initialised only
     * once per process.
     */
    private void restartHelper() throws Exception {
        forgetWorkManager();
        AppController.init(app);
    }

    private static boolean hasPurchaseHistory() throws InterruptedException {
        Billing billing = PremiumHelper.getInstance().getBilling();
        // hasPurchaseHistory is a suspend function. From Java, runBlocking passes the continuation
        // to it by hand and blocks until it returns.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> billing.hasPurchaseHistory(continuation));
    }
}
