/*
 * Persists the chosen AdsType in shared preferences and reads it back, reporting NULL when nothing
 * has been stored.
 */
package galsavel.newaddons.armor.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import galsavel.newaddons.armor.enums.AdsType;

public class AdsPreferences {
    private static final String ADS_TYPE = "ADS_TYPE";

    public static void setAdsType(Context context, AdsType adsType) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stores the ordinal, so reordering AdsType or inserting constants into it changes which
        // type a saved number maps back to.
        editor.putInt(ADS_TYPE, adsType.ordinal());
        editor.commit();
    }

    public static AdsType getAdsType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // A stored number outside the range of values() would throw ArrayIndexOutOfBoundsException
        // here.
        return AdsType.values()[prefs.getInt(ADS_TYPE, AdsType.NULL.ordinal())];
    }
}
