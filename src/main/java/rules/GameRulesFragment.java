/*
 * Builds the rules screen in code rather than from a layout: one padded text view inside a
 * ScrollView, so rules longer than the screen can scroll.
 */
package rules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zariba.fourinarow.offline.R;

/**
 * Shows the game's rules.
 */
public class GameRulesFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = getResources().getDimensionPixelSize(R.dimen.rules_padding);
        TextView rules = new TextView(requireContext());
        rules.setText(R.string.game_rules_text);
        // A plain number here is read as sp, so the text follows the user's font scale.
        rules.setTextSize(16);
        rules.setPadding(padding, padding, padding, padding);

        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(rules);
        return scroll;
    }
}
