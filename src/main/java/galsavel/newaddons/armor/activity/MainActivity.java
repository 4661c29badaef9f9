/*
 * Lists the mods and, when one is picked, stores its id in preferences so the next screen can read
 * it, then opens ModActivity, sometimes after an interstitial ad. Analytics, ads and the banner
 * start in onCreate, while the list itself is built in onResume.
 */
package galsavel.newaddons.armor.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import galsavel.newaddons.armor.adapter.MainAdapter;
import galsavel.newaddons.armor.databinding.ActivityMainBinding;
import galsavel.newaddons.armor.enums.ToolbarState;
import galsavel.newaddons.armor.preferences.ThisModIdPreferences;

public class MainActivity extends BaseActivity  implements MainAdapter.OnItemSelectedListener {

    private ActivityMainBinding binding;
    private MainAdapter mainAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar(binding.tb, ToolbarState.MAIN);

        initAppmetrica();
        sendMetrica("MainActivity");

        initAds();
        initInterstitial();
        showBanner();
    }

    /**
     * Builds a new adapter on every call. Since this runs from onResume, the list is recreated
     * each time the screen comes back to the foreground.
     */
    private void initRv() {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        mainAdapter = new MainAdapter(this, binding.rv, this);
        binding.rv.setAdapter(mainAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initRv();
        resumeBanner();
    }

    @Override
    public void onItemSelected(int id) {
        sendMetrica("MainActivity:ModClick:"+id);
        ThisModIdPreferences.setThisModId(this, id);
        nextAds();
    }

    /**
     * When the interstitial is shown, moving on waits for onInterstitialClose, which checks for
     * the same "next" tag. If no ad is loaded or it cannot be shown, ModActivity opens at once.
     */
    private void nextAds(){
        if(isInterstitialLoad()){
            if(showInterstitial("next")){

            } else {
                next();
            }
        } else {
            next();
        }
    }

    private void next(){
        startActivity(ModActivity.class);
    }

    @Override
    public void onInterstitialClose(String nextAction) {
        super.onInterstitialClose(nextAction);
        if(nextAction.equals("next")){
            next();
        }
    }
}
