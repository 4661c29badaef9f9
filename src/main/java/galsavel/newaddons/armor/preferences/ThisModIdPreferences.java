/*
 * Stores one mod id as an int in shared preferences behind a static cache, where -1 means unknown.
 */
package galsavel.newaddons.armor.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ThisModIdPreferences {
    private static final String THIS_MOD_ID = "THIS_MOD_ID";
    private static int mThisModId = -1;

    public static void setThisModId(Context context, int id) {
        mThisModId = id;
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(THIS_MOD_ID, mThisModId);
        editor.commit();
    }

    private static int loadThisModId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return prefs.getInt(THIS_MOD_ID, -1);
    }

    public static int getThisModId(Context context) {
        // -1 is also the default for a missing key, so while no id is stored, or -1 itself was
        // stored, each call reads storage again and returns -1.
        if (mThisModId == -1) {
            mThisModId = loadThisModId(context);
        }
        return mThisModId;
    }

}
