/*
 * Caches the parsed server Data in a static field and mirrors it to shared preferences as Gson
 * JSON, so getData can rebuild it after the process restarts. setServerData updates both the cache
 * and the stored copy. getData parses storage only while the cache is null.
 */
package galsavel.newaddons.armor.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import galsavel.newaddons.armor.model.Data;

import com.google.gson.Gson;

public class DataPreferences {
    private static final String DATA = "DATA";
    private static Data mData;

    public static void setServerData(Context context, Data data) {
        mData = data;
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Gson serializes the whole tree, including any value changed through a setter such as the
        // appodeal percentage.
        String json = new Gson().toJson(mData);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(DATA, json);
        editor.commit();
    }

    private static void readData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String json = prefs.getString(DATA, "");
        mData = new Gson().fromJson(json, Data.class);
    }

    public static Data getData(Context context) {
        // If parsing yields null, the cache stays null and the next call reads storage again.
        if (mData == null) {
            readData(context);
        }
        return mData;
    }

}
