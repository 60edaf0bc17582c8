package core;

import android.content.Context;

/**
 * Keeps the application context for code that is not handed one.
 */
public final class ContextProvider {
    /**
     * This is null until init runs. Only the application context belongs here, since a static
     * field outlives activities.
     */
    private static Context context;

    private ContextProvider() {
    }

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
