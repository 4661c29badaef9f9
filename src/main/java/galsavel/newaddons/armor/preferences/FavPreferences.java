/*
 * Tracks the ids of favourite mods as a JSON string list in shared preferences, loaded into a
 * static list on first use. isLike and changeFav both load the list lazily. changeFav toggles one
 * id and writes the whole list back each time.
 */
package galsavel.newaddons.armor.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavPreferences {
    private static final String FAV_MODS = "FAV_MODS";
    private static List<String> mFavMods;

    public static boolean isLike(Context context, String modId) {
        if (mFavMods == null) {
            loadFavMods(context);
        }
        return mFavMods.contains(modId);
    }

    private static void loadFavMods(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // With nothing stored, the default is an empty JSON array, which parses to an empty list.
        String json = prefs.getString(FAV_MODS, "[]");
        // The TypeToken keeps the generic element type, so Gson builds an ArrayList<String>, which
        // supports the add and remove calls below.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        mFavMods = (new Gson()).fromJson(json, listType);
    }

    private static void saveFavMods(Context context) {
        String json = new Gson().toJson(mFavMods);
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FAV_MODS, json);
        editor.commit();
    }

    public static void changeFav(Context context, String modId) {
        if (mFavMods == null) {
            loadFavMods(context);
        }

        // Toggling keeps each id at most once: a present id is removed and an absent one appended,
        // so two calls with the same id restore the original state.
        if (mFavMods.contains(modId)) {
            mFavMods.remove(modId);
        } else {
            mFavMods.add(modId);
        }

        // Saving after every toggle keeps storage in step with the cache, which is loaded only
        // once.
        saveFavMods(context);
    }

}
