/*
 * Shows the guide tab with the tab toolbar, sets up analytics and ads, and preloads an AdMob
 * interstitial.
 */
package galsavel.newaddons.armor.activity;

import android.os.Bundle;

import galsavel.newaddons.armor.databinding.ActivityGuideBinding;
import galsavel.newaddons.armor.enums.ToolbarState;

public class GuideActivity extends BaseActivity {

    private ActivityGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar(binding.tb, ToolbarState.GUIDE);

        initAppmetrica();
        sendMetrica("GuideActivity");
        initAds();

        // This preload gives the toolbar's tab buttons an interstitial to show on the way out.
        initInterstitial();

        showBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
    }

}
