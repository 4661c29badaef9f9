/*
 * Keeps a child flag in shared preferences behind an in-memory cache, where -1 means not yet read.
 * An unset flag counts as child. Marking the user as a child also turns off personalization
 * through GdprPreferences.
 */
package galsavel.newaddons.armor.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ChildPreferences {
    private static final String IS_CHILD = "IS_CHILD";
    private static int mIsChild = -1;

    private static void readIsChild(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Defaults to 1, so isChild returns true until setIsChild(false) has been stored.
        mIsChild = prefs.getInt(IS_CHILD, 1);
    }

    public static void setIsChild(Context context, boolean value) {
        mIsChild = value ? 1 : 0;
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(IS_CHILD, mIsChild);
        editor.commit();
        if (mIsChild == 1) {
            // This also records the GDPR prompt as shown, because setIsPersonalize clears that
            // flag on every call.
            GdprPreferences.setIsPersonalize(context, false);
        }
    }

    public static boolean isChild(Context context) {
        if (mIsChild == -1) {
            readIsChild(context);
        }
        return mIsChild == 1;
    }


}
