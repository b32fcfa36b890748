// Stand-in for the Android support library's NotificationCompat (not served by the registries here):
// its Builder is the framework Notification.Builder.
package android.support.v7.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    /**
     * Extends the framework Notification.Builder; the library's Builder does not.
     */
    public static class Builder extends Notification.Builder {

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            super(context);
        }
    }
}
