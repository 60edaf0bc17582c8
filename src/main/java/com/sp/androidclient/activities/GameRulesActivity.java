/*
 * Shows the game rules screen. It reports its creation to AppController and puts a
 * GameRulesFragment in the container. The toolbar's navigation button and the back key take the
 * same path, which notifies AppController before the default back handling closes the screen.
 */
package com.sp.androidclient.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zariba.fourinarow.offline.R;

import core.AppController;
import rules.GameRulesFragment;

public class GameRulesActivity extends AppCompatActivity {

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
        setContentView(R.layout.activity_game_rules);

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment that is already in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new GameRulesFragment())
                    .commit();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
    }
}
