/*
 * Lists only the liked mods by filtering the stored mod list through FavPreferences. Binding rows,
 * handling clicks and toggling likes all come from MainAdapter.
 */
package galsavel.newaddons.armor.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import galsavel.newaddons.armor.model.Mod;
import galsavel.newaddons.armor.preferences.DataPreferences;
import galsavel.newaddons.armor.preferences.FavPreferences;

import java.util.ArrayList;

public class FavAdapter extends MainAdapter {

    public FavAdapter(Activity context, RecyclerView recyclerView, OnItemSelectedListener onItemSelectedListener) {
        super(context, recyclerView, onItemSelectedListener);
        // Overwrites the full list that super just set. Membership is fixed here, so a later like
        // toggle redraws icons but adds or removes no rows.
        mDatums = new ArrayList<>();
        for (Mod mod : DataPreferences.getData(context).getData())
            if (FavPreferences.isLike(context, mod.getId().toString()))
                mDatums.add(mod);
    }

}
