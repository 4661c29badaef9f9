/*
 * Lists the favourite mods in a RecyclerView and opens the selected mod, showing an optional
 * interstitial first. The adapter is rebuilt in onResume, so favourites changed on other screens
 * show up on return. Selecting an item saves its id for ModActivity. It then either waits for the
 * ad's close callback with key "next" or navigates at once.
 */
package galsavel.newaddons.armor.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import galsavel.newaddons.armor.adapter.FavAdapter;
import galsavel.newaddons.armor.adapter.MainAdapter;
import galsavel.newaddons.armor.databinding.ActivityMainBinding;
import galsavel.newaddons.armor.enums.ToolbarState;
import galsavel.newaddons.armor.preferences.ThisModIdPreferences;

public class FavActivity extends BaseActivity implements MainAdapter.OnItemSelectedListener {

    private ActivityMainBinding binding;
    private FavAdapter likeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar(binding.tb, ToolbarState.FAV);

        initAppmetrica();
        sendMetrica("FavActivity");
        initAds();

        // This prepares the AdMob interstitial that nextAds checks for.
        initInterstitial();

        showBanner();
    }

    private void initRv() {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        likeAdapter = new FavAdapter(this, binding.rv, this);
        binding.rv.setAdapter(likeAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        initRv();
        resumeBanner();
    }

    @Override
    public void onItemSelected(int id) {
        sendMetrica("FavActivity:ModClick:" + id);
        // The id is saved before navigating because the next screen reads the current mod from
        // preferences, not from the intent.
        ThisModIdPreferences.setThisModId(this, id);
        nextAds();
    }

    private void nextAds() {
        if (isInterstitialLoad()) {
            if (!showInterstitial("next"))
                next();
        } else
            next();
    }

    @Override
    public void onInterstitialClose(String key) {
        super.onInterstitialClose(key);

        if (key.equals("next"))
            next();
    }

    /**
     * This activity is not finished here, so back returns to the favourites list.
     */
    private void next() {
        startActivity(ModActivity.class);
    }
}
