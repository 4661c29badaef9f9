/*
 * Shows the second guide step for the current mod, with a title toolbar and a button that opens
 * the install screen. This screen only shows a banner, and the next button does not check for an
 * interstitial.
 */
package galsavel.newaddons.armor.activity;

import android.os.Bundle;

import galsavel.newaddons.armor.databinding.ActivityGuide2Binding;
import galsavel.newaddons.armor.model.Mod;

public class Guide2Activity extends BaseActivity {

    private ActivityGuide2Binding binding;
    private Mod thisMod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuide2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        thisMod = getThisMod();

        initToolbar(binding.tb, thisMod.getTitle());
        binding.btnNext.setOnClickListener(view -> next());

        initAppmetrica();
        sendMetrica("Guide2Activity");
        initAds();

        showBanner();
    }

    private void next() {
        // Not finishing here lets back return to this guide step.
        startActivity(ModInstallActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
    }
}
