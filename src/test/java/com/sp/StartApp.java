/*
 * Boots the application and MainActivity under Robolectric and runs the main looper two seconds
 * ahead so delayed work fires. It then prints the visible content view tree with ids and texts,
 * and the activity it opened next. It asserts nothing, so it fails only on an exception.
 */
package com.sp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sp.androidclient.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric as a user would (App, then MainActivity) and prints the screen.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // setup() runs the activity through create, start, postCreate and resume and makes it
        // visible, so the view tree exists before it is printed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the minimum splash time and the premium helper's init
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + activity.getLifecycle().getCurrentState() + ")");
        print(activity.findViewById(android.R.id.content), "  ");
        // Gives null when the activity started nothing; reading it also takes the intent off the
        // shadow's queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Opened next: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
    }

    /**
     * Walks the tree depth first, indenting two more spaces per level; a view that is not VISIBLE
     * is skipped along with all of its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
