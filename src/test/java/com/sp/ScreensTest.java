/*
 * Checks the app's plain screens. The main screen's settings button shows an interstitial and
 * opens settings. The settings list's share entry starts a chooser with a store link, and its
 * rules entry opens the rules screen. The rules screen shows the rules text. clickNavigation
 * clicks the toolbar's navigation button, and each of the secondary screens must finish in
 * response.
 */
package com.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.sp.androidclient.activities.GameRulesActivity;
import com.sp.androidclient.activities.MainActivity;
import com.sp.androidclient.activities.SettingsActivity;
import com.zariba.fourinarow.offline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    @Test
    public void settingsButtonShowsAnInterstitialAndOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One click must both log an interstitial impression and start settings; both are checked
        // with no idling in between.
        main.findViewById(R.id.settings).performClick();

        assertEquals(1, logCount("Analytics", "ad_shown type=INTERSTITIAL"));
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsListSharesTheAppAndOpensTheRules() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The preference fragment sits in the container with id settings and is found through the
        // support fragment manager.
        PreferenceFragmentCompat fragment =
                (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        Preference share = fragment.findPreference("share_app");
        Preference rules = fragment.findPreference("game_rules");
        assertEquals("Share app", share.getTitle().toString());
        assertEquals("Game rules", rules.getTitle().toString());

        share.performClick();
        // Sharing wraps an ACTION_SEND intent in a chooser, and the inner intent travels as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the Play Store link built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        rules.performClick();
        assertEquals(GameRulesActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        clickNavigation(settings);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rulesScreenShowsTheRulesText() {
        GameRulesActivity activity = Robolectric.buildActivity(GameRulesActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.container);
        // The rules text is the first child of a ScrollView, which is itself the first child of
        // the container.
        TextView text = (TextView) ((ScrollView) container.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.game_rules_text), text.getText().toString());

        clickNavigation(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * The navigation icon is drawn by an ImageButton child of the toolbar. The method checks that
     * the activity is not yet finishing, clicks the first such button, and fails if the toolbar
     * has none.
     */
    private static void clickNavigation(AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                assertFalse(activity.isFinishing());
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }
}
