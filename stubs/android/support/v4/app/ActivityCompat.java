/*
 * Stand-in for the support-v4 library's ActivityCompat, which no registry serves here: only the call
 * the app makes, handed on to the framework's own Activity.requestPermissions.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the API 23 method on every level; the library checks the level first.
        activity.requestPermissions(permissions, requestCode);
    }
}
