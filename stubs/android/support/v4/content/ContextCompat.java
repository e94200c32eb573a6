/*
 * Stand-in for the support-v4 library's ContextCompat, which no registry serves here: only the call
 * the app makes, handed on to the framework's own Context.checkSelfPermission.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Needs API 23; the library works below it.
        return context.checkSelfPermission(permission);
    }
}
