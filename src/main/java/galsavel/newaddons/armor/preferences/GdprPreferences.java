/*
 * Stores the user's personalization consent as a cached int, where -1 means not yet read, together
 * with a flag telling whether the consent prompt still needs showing. Each call to
 * setIsPersonalize, with either value, clears that flag, so isGdprShow turns false once a choice
 * is recorded. ChildPreferences also calls setIsPersonalize to force personalization off.
 */
package galsavel.newaddons.armor.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class GdprPreferences {
    private static final String IS_PERSONALIZE = "IS_PERSONALIZE";
    private static final String IS_GDPR_SHOW = "IS_GDPR_SHOW";
    private static int mIsPersonalize = -1;

    private static void readIsPersonalize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Defaults to 1, so personalization counts as on until a choice is stored.
        mIsPersonalize = prefs.getInt(IS_PERSONALIZE, 1);
    }

    public static void setIsPersonalize(Context context, boolean value) {
        mIsPersonalize = value ? 1 : 0;
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(IS_PERSONALIZE, mIsPersonalize);
        editor.commit();
        // Recording any choice counts as having answered the prompt, so it is not shown again.
        setIsGdprShow(context);
    }

    public static boolean isPersonalize(Context context) {
        if (mIsPersonalize == -1) {
            readIsPersonalize(context);
        }
        return mIsPersonalize == 1;
    }

    public static boolean isGdprShow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Stays true until setIsPersonalize has run at least once.
        return prefs.getBoolean(IS_GDPR_SHOW, true);
    }

    private static void setIsGdprShow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_GDPR_SHOW, false);
        editor.commit();
    }

}
