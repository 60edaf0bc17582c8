/*
 * Main menu screen. On creation it builds a StartupHelper and a LifecycleHelper and passes the
 * create, resume, pause and destroy callbacks on to them; StartupHelper.onCreate runs after both
 * buttons are wired and before the LifecycleHelper exists. The settings button notifies
 * AppController and then opens SettingsActivity; it is hidden when the menu_available resource is
 * false. The premium button opens the premium flow tagged "main" and is hidden on resume once the
 * user is premium. The back key acts only when AppController allows it.
 */
package com.sp.androidclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zariba.fourinarow.offline.R;

import core.AppController;
import lifecycle.LifecycleHelper;
import startup.StartupHelper;

public class MainActivity extends AppCompatActivity {
    StartupHelper startupHelper;
    ImageView settingsButton;
    ImageView premiumButton;
    LifecycleHelper lifecycleHelper;

    private void onSettingsClicked(View view) {
        AppController.onNavigate(this);
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void onPremiumClicked(View view) {
        AppController.openPremium(this, "main");
    }

    @Override
    public void onBackPressed() {
        // AppController decides whether back may leave this screen; when it returns false the key
        // press is ignored.
        if (AppController.canGoBack(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startupHelper = new StartupHelper(this);

        settingsButton = findViewById(R.id.settings);
        settingsButton.setOnClickListener(v -> onSettingsClicked(v));

        // The flag is read from resources, so its value can differ per resource configuration.
        if (!getResources().getBoolean(R.bool.menu_available)) {
            settingsButton.setVisibility(View.GONE);
        }

        premiumButton = findViewById(R.id.premium);
        premiumButton.setOnClickListener(v -> onPremiumClicked(v));

        startupHelper.onCreate();
        lifecycleHelper = new LifecycleHelper(this);
        // This is set up only here, and onPause, onResume and onDestroy below call it without a
        // null check.
        lifecycleHelper.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startupHelper.onResume();
        lifecycleHelper.onResume();

        // Checked on every resume, so a premium state gained elsewhere hides the button on return;
        // nothing in this activity makes the button visible again.
        if (AppController.isPremium()) {
            if (premiumButton != null) premiumButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
