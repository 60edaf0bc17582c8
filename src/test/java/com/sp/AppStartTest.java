/*
 * Starts the app under Robolectric and checks its start. The premium helper must exist with its
 * init finished, and the main screen must resume with both its settings and premium buttons
 * visible. A second init inside the remote config's capping interval must send no new config
 * request. The cleanup after each test comes from AppTest.
 */
package com.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.sp.androidclient.activities.MainActivity;
import com.telriro.premiumhelper.PremiumHelper;
import com.zariba.fourinarow.offline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.AppController;
import toto.TotoServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    @Test
    public void appStartsAndMainScreenShowsBothButtons() {
        PremiumHelper helper = PremiumHelper.getInstance();
        assertNotNull("AppController.init ran", helper);
        // The test expects the init-complete flow to hold true before any activity is built.
        assertTrue(PremiumHelper.getInitCompleteFlow(helper).getValue());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium).getVisibility());
    }

    @Test
    public void remoteConfigIsFetchedOnceInsideItsCappingInterval() throws Exception {
        PremiumHelper first = PremiumHelper.getInstance();
        // Waits until a config fetch has stored its timestamp, so the request count read next
        // already includes that first fetch.
        await(() -> first.getPreferences().getLong("toto_get_config_timestamp") != 0);
        int requests = TotoServer.configRequests.get();

        // WorkManager may be initialised once per process, so its static instances are cleared
        // before init runs again.
        forgetWorkManager();
        AppController.init(RuntimeEnvironment.getApplication());
        PremiumHelper second = PremiumHelper.getInstance();
        assertTrue(PremiumHelper.getTotoConfigCapping(second).isCapped());
        // The pause gives any request the second init might send time to reach the test server
        // before the counts are compared.
        Thread.sleep(300);
        assertEquals(requests, TotoServer.configRequests.get());
    }
}
