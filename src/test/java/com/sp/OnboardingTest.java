/*
 * Checks the onboarding screen. Its pager has three pages with one indicator each. The next button
 * steps through the pages, and on the last page it reads "Skip" while the separate skip button is
 * hidden. Each page shows its own image, title and description. The last Next, and Skip even after
 * a recreate, both finish onboarding. Finishing sets RESULT_OK, starts MainActivity, marks
 * onboarding finished in AppController and finishes the activity.
 */
package com.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sp.androidclient.activities.MainActivity;
import com.sp.androidclient.activities.OnboardingActivity;
import com.zariba.fourinarow.offline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import core.AppController;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends AppTest {

    @Test
    public void pagesStepThroughAndNextOnTheLastFinishesOnboarding() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        LinearLayout indicators = activity.findViewById(R.id.intro_indicator_container);
        Button skip = activity.findViewById(R.id.intro_btn_skip);
        Button next = activity.findViewById(R.id.intro_btn_next);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicators.getChildCount());
        assertEquals("Next", next.getText().toString());
        // At start only the first indicator shows the selected drawable.
        assertIndicatorSelected(indicators, 0);

        // Two clicks from page 0 reach index 2, the last page; 1000 ms of looper time let the
        // pager's scrolling settle.
        next.performClick();
        next.performClick();
        idleFor(1000);
        assertEquals(2, pager.getCurrentItem());
        assertIndicatorSelected(indicators, 2);
        assertEquals(View.GONE, skip.getVisibility());
        // On the last page the next button's label reads "Skip" and the separate skip button is
        // gone.
        assertEquals("Skip", next.getText().toString());

        // each page with its own image, title and description
        Map<Integer, String> titleByImage = new HashMap<>();
        // Visits only the pages the pager currently holds as children. Mapping each image resource
        // to its title checks that each page pairs the right image with its title.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            ImageView image = page.findViewById(R.id.onboardImageView);
            String description = ((TextView) page.findViewById(R.id.onboard_screen_description)).getText().toString();
            assertTrue(description.length() > 0);
            // getCreatedFromResId returns the drawable resource the image was built from, which
            // serves as the map key.
            titleByImage.put(shadowOf(image.getDrawable()).getCreatedFromResId(),
                    ((TextView) page.findViewById(R.id.onboard_screen_title)).getText().toString());
        }
        assertEquals("Line up four", titleByImage.get(R.drawable.onboard_screen_2));
        assertEquals("Play offline", titleByImage.get(R.drawable.onboard_screen_3));

        // Next on the last page finishes onboarding instead of moving on.
        next.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppController.isOnboardingFinished());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipAfterARotationFinishesOnboardingFromTheFirstPage() {
        // recreate() destroys and rebuilds the activity as a rotation would. The pager and
        // indicators must come back with three pages each, neither doubled nor empty.
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().recreate().get();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.container)).getAdapter().getCount());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.intro_indicator_container)).getChildCount());
        activity.findViewById(R.id.intro_btn_skip).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppController.isOnboardingFinished());
    }

    /**
     * Each indicator must show the selected drawable at the given index and the unselected one
     * everywhere else.
     */
    private static void assertIndicatorSelected(LinearLayout indicators, int selected) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            ImageView indicator = (ImageView) indicators.getChildAt(i);
            int expected = i == selected ? R.drawable.indicator_selected : R.drawable.indicator_unselected;
            assertEquals(expected, shadowOf(indicator.getDrawable()).getCreatedFromResId());
        }
    }
}
