package base;

import android.app.Application;

/**
 * The Application every app of this code base extends.
 */
public class BaseApplication extends Application {
}
