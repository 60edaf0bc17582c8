/*
 * Settings screen that hosts a preference fragment built from root_preferences. Like the rules
 * screen, it reports its creation to AppController, and its toolbar navigation goes through
 * onBackPressed, which notifies AppController before closing. The fragment adds click handlers to
 * the share_app and game_rules preferences when they exist. One asks AppController to share the
 * app; the other notifies AppController and opens GameRulesActivity.
 */
package com.sp.androidclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.zariba.fourinarow.offline.R;

import core.AppController;

public class SettingsActivity extends AppCompatActivity {
    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        AppController.onNavigate(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.onScreenCreated(this);
        setContentView(R.layout.activity_settings);

        // Fresh start only; on recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
    }

    public static class SettingsFragment extends androidx.preference.PreferenceFragmentCompat {
        private boolean onShareAppClicked(Preference preference) {
            AppController.shareApp(requireActivity());
            // Returning true marks the click as handled.
            return true;
        }

        private boolean onGameRulesClicked(Preference preference) {
            AppController.onNavigate(requireActivity());
            requireContext().startActivity(new Intent(requireContext(), GameRulesActivity.class));
            return true;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            Preference preference = findPreference("share_app");
            // findPreference returns null when the key is not in the XML, so each handler is
            // attached only if its preference exists.
            if (preference != null) {
                preference.setOnPreferenceClickListener(preference1 -> onShareAppClicked(preference1));
            }

            preference = findPreference("game_rules");
            if (preference != null) {
                preference.setOnPreferenceClickListener(preference1 -> onGameRulesClicked(preference1));
            }
        }
    }
}
