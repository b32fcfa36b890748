package nl.ixrivik.android;

import android.app.Application;
import android.content.Context;

/**
 * The application; gives classes without a context of their own the application context.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null until App.onCreate has run; callers before that get null.
     */
    public static Context getContext() {
        return context;
    }
}
