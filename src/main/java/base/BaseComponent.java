/*
 * Holds the application object in a static field from onCreate onwards, so code without a context
 * of its own can reach preferences and services.
 */
package base;

import android.app.Application;
import android.content.Context;

/**
 * The application. Keeps its context for code that has none of its own, such as DataLoader.
 */
public class BaseComponent extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs the field is null, so readers such as DataLoader work only after the
        // application has started.
        context = this;
    }
}
