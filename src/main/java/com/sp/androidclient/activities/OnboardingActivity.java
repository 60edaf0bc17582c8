/*
 * Runs a paged intro that leads to the main menu. onCreate reads the raw lang resource as JSON
 * into the static OnboardingText. The adapter's constructor then collects the drawables named
 * onboard_screen_1, onboard_screen_2 and so on into the static image list and builds one indicator
 * dot per image. Each page fragment fills its view through bindPage, using its 1-based number to
 * index those statics. A page listener keeps currentPage, the dots and the button labels in step.
 * Finishing by skip, or by next on the last page, tells AppController, clears the images and
 * starts MainActivity.
 */
package com.sp.androidclient.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zariba.fourinarow.offline.R;

import core.AppController;
import model.OnboardingText;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends AppCompatActivity {

    /**
     * Static so that the static bindPage, called from page fragments, can reach it; each onCreate
     * replaces it.
     */
    private static OnboardingText onboardingText;

    /**
     * This list is static and so outlives the activity. The adapter constructor empties it before
     * collecting the images, so a recreated activity collects them once.
     */
    private static List<Integer> pageImages = new ArrayList<>();
    private OnboardingPagerAdapter pagerAdapter;
    private ViewPager pager;
    private Button skipButton;
    private Button nextButton;
    private List<ImageView> indicators = new ArrayList<>();

    /**
     * Zero-based index of the page on screen, updated both by onNextClicked and by the page
     * listener.
     */
    private int currentPage = 0;
    private Gson gson;

    private void hideSystemUi() {
        // Sticky immersive mode hides the navigation bar until the user swipes from the edge, and
        // it hides again by itself; the screen is also kept awake.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        getWindow().getDecorView().setKeepScreenOn(true);
    }

    private void onSkipClicked(View view) {
        // Clearing the images before notifyDataSetChanged makes getCount return 0, so the pager
        // sees no pages before the activity finishes.
        pageImages.clear();
        AppController.onOnboardingFinished();
        pagerAdapter.notifyDataSetChanged();
        setResult(RESULT_OK);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void onNextClicked(View view) {
        // This is the last page, so with 3 images currentPage is 2. It runs the same finish path
        // as skip, but calls AppController before the clear.
        if (currentPage == pageImages.size() - 1) {
            AppController.onOnboardingFinished();
            pageImages.clear();
            pagerAdapter.notifyDataSetChanged();
            setResult(RESULT_OK);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // Pre-increment stores the new index first; the page listener later sets the same
            // value again.
            pager.setCurrentItem(++currentPage, true);
        }
    }

    /**
     * The intro can be left only through skip or next.
     */
    @Override
    public void onBackPressed() {
        // disable, no use it to back move
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);
        gson = new Gson();

        // JSON with the button labels and the per-page titles and descriptions; readStream closes
        // the stream.
        InputStream lang = getResources().openRawResource(R.raw.lang);
        String words = readStream(lang);

        onboardingText = gson.fromJson(words, OnboardingText.class);

        // The constructor fills pageImages and creates the dots straight away from views in the
        // layout, so it must come after setContentView. With no images it finishes the activity,
        // yet the rest of onCreate still runs.
        pagerAdapter = new OnboardingPagerAdapter(getFragmentManager());

        pager = findViewById(R.id.container);
        pager.setAdapter(pagerAdapter);

        skipButton = findViewById(R.id.intro_btn_skip);
        skipButton.setText(onboardingText.getSkipText());
        skipButton.setOnClickListener(v -> onSkipClicked(v));

        nextButton = findViewById(R.id.intro_btn_next);
        nextButton.setText(onboardingText.getNextText());
        nextButton.setOnClickListener(v -> onNextClicked(v));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and onNextClicked both end here, so the dots and buttons follow every
                // page change.
                currentPage = position;
                updateIndicators(position);
                updateButtons(position);
            }
        });

        // The first page appears without a selection event, so its buttons are set here by hand;
        // its dot was already marked in the adapter constructor.
        updateButtons(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs or system bars have shown, so immersive mode is applied
        // again here as well as in onResume.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    void addPageIndicators() {
        // Builds the dots in code: one fixed-size dot per page image, all starting unselected,
        // with a 20 px right margin between them.
        int indicatorSize = getResources().getDimensionPixelSize(R.dimen.page_indicator);

        LinearLayout indicatorContainer = findViewById(R.id.intro_indicator_container);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        indicatorParams.setMargins(0, 0, 20, 0);

        for (int i = 0; i < pageImages.size(); i++) {
            ImageView indicator = new ImageView(this);
            indicator.setImageResource(R.drawable.indicator_unselected);
            indicator.setLayoutParams(indicatorParams);
            indicatorContainer.addView(indicator);
            indicators.add(indicator);
        }
    }

    /**
     * number is 1-based, as getItem passes it, so page 1 reads index 0 of the images, titles and
     * descriptions.
     */
    private static void bindPage(View root, int number) {
        int index = number - 1;
        // Any failure, such as fewer titles than images, is logged and leaves the page partly
        // bound instead of stopping the fragment.
        try {
            ImageView image = root.findViewById(R.id.onboardImageView);
            image.setImageResource(pageImages.get(index));

            TextView title = root.findViewById(R.id.onboard_screen_title);
            title.setText(onboardingText.getTitles().get(index));

            TextView description = root.findViewById(R.id.onboard_screen_description);
            // The overload of Html.fromHtml that takes a mode flag exists from API 24; older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                description.setText(Html.fromHtml(onboardingText.getDescriptions().get(index), Html.FROM_HTML_MODE_LEGACY));
            } else {
                description.setText(Html.fromHtml(onboardingText.getDescriptions().get(index)));
            }
        } catch (Exception error) {
            Log.d("OnboardingException", error.getLocalizedMessage());
        }
    }

    void updateButtons(int position) {
        // indicators.size() equals the page count, so with 4 pages position 3 is the last. There
        // skip is hidden and next shows the skip label, because next now ends the intro.
        if (position == indicators.size() - 1) {
            skipButton.setVisibility(View.GONE);
            nextButton.setText(onboardingText.getSkipText());
        } else {
            skipButton.setVisibility(View.VISIBLE);
            nextButton.setText(onboardingText.getNextText());
        }
    }

    void updateIndicators(int position) {
        // Only the dot at position shows as selected; every other dot is reset.
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == position ?
                    R.drawable.indicator_selected :
                    R.drawable.indicator_unselected
            );
        }
    }

    /**
     * Allocates a buffer of available() bytes, fills it with one read call and decodes it with the
     * platform default charset. It returns null on IOException, and try-with-resources closes the
     * stream in both cases.
     */
    public String readStream(InputStream stream) {
        String result = null;

        try (stream) {
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer, 0, size);
            result = new String(buffer);
        } catch (IOException error) {
            // an unreadable stream yields null
        }

        return result;
    }

    /**
     * An inner class, so its constructor can call getResources, getPackageName and the activity's
     * indicator methods; one is built per onCreate.
     */
    public class OnboardingPagerAdapter extends androidx.legacy.app.FragmentStatePagerAdapter {
        public OnboardingPagerAdapter(FragmentManager fm) {
            super(fm);

            // collect onboard_screen_1, onboard_screen_2, ... until one is missing
            int index = 1;
            int image;
            pageImages.clear();
            // getIdentifier returns 0 for a missing name, which ends the scan. With
            // onboard_screen_1 to onboard_screen_3 present, the list gets three ids and the scan
            // stops at index 4.
            while ((image = getResources().getIdentifier(
                    "onboard_screen_" + index,
                    "drawable",
                    getPackageName())) != 0) {
                pageImages.add(image);
                index++;
            }

            // With no pages there is nothing to show, so the activity finishes at once with
            // RESULT_OK and never calls AppController.onOnboardingFinished.
            if (pageImages.size() > 0) {
                addPageIndicators();
                updateIndicators(0);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public int getCount() {
            return pageImages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments count pages from 1, so position 0 becomes section 1.
            return OnboardingPageFragment.newInstance(position + 1);
        }
    }

    /**
     * Static, with its page number kept in arguments, so the framework can recreate it from saved
     * state through the no-argument constructor.
     */
    public static class OnboardingPageFragment extends Fragment {
        public static OnboardingPageFragment newInstance(int sectionNumber) {
            OnboardingPageFragment fragment = new OnboardingPageFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
            bindPage(view, getArguments().getInt("section_number"));
            return view;
        }
    }
}
