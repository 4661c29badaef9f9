/*
 * Final mod screen: it shows the chosen mod's details, launches the mod file, and offers
 * favourite, rate, more and home buttons. The mod is looked up once in onCreate through
 * getThisMod, and every view is filled from it. The favourite icon is redrawn on each resume and
 * after each toggle, so it follows the stored state. The home button may show an interstitial
 * first and then returns to MainActivity once the ad closes.
 */
package galsavel.newaddons.armor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import galsavel.newaddons.armor.R;
import galsavel.newaddons.armor.databinding.ActivityModBinding;
import galsavel.newaddons.armor.helper.IntentHelper;
import galsavel.newaddons.armor.model.Mod;
import galsavel.newaddons.armor.preferences.FavPreferences;

import com.bumptech.glide.Glide;

public class FinishActivity extends BaseActivity {

    private ActivityModBinding binding;

    private Mod thisMod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getThisMod can return null. Nothing checks for that before the fields are used below.
        thisMod = getThisMod();

        init();
        initAppmetrica();
        sendMetrica("FinishActivity");
        initAds();
        initInterstitial();
        showBanner();

        // Tries to open the mod's file URL through IntentHelper right away. Any exception,
        // including a missing file object, is swallowed so the screen still shows.
        try {
            IntentHelper.startMcpeMod(this, thisMod.getFile().getUrl());
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
        // The icon is refreshed on return because the favourite state may have been changed on
        // another screen.
        initLikeView(binding.btnFav, thisMod.getId());
    }

    private void init() {
        initToolbar(binding.tb, thisMod.getTitle());

        binding.name.setText(thisMod.getTitle());
        binding.description.setText(thisMod.getDescription());
        Glide.with(this).load(thisMod.getThumbnail().getUrl()).into(binding.image);
        Glide.with(this).load(thisMod.getThumbnail().getUrl()).into(binding.image2);

        initLikeView(binding.btnFav, thisMod.getId());
        binding.btnFav.setOnClickListener(view -> changeLike(view, thisMod.getId()));

        binding.llFinish.setVisibility(View.VISIBLE);
        binding.btnMore4.setOnClickListener(view -> startMore());
        binding.btnMain.setOnClickListener(view -> startMainAds());
        binding.btnRate.setOnClickListener(view -> startRate());
        binding.tvVarSub4.setText(thisMod.getTitle() + " " + getString(R.string.activity_finish_var_sub));
    }

    private void startRate() {
        sendMetrica("FinishActivity:BtnRate");
        IntentHelper.startGpThis(this);
    }

    private void startMore() {
        sendMetrica("FinishActivity:BtnMore");
        IntentHelper.startMore(this);
    }

    private void startMain() {
        sendMetrica("FinishActivity:BtnMain");
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity and removes the screens above it, so back from
        // home does not walk through the mod screens again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void startMainAds() {
        if (isInterstitialLoad()) {
            if (!showInterstitial("next"))
                startMain();
        } else
            startMain();
    }

    @Override
    public void onInterstitialClose(String key) {
        super.onInterstitialClose(key);

        if (key.equals("next"))
            startMain();
    }

    /**
     * Favourites are stored under the id as a string. changeFav toggles the entry, and the icon is
     * then redrawn from the stored state.
     */
    private void changeLike(View view, int id) {
        FavPreferences.changeFav(this, id + "");
        initLikeView((ImageView) view, id);
    }

    private void initLikeView(ImageView imageView, int id) {
        if (FavPreferences.isLike(this, id + ""))
            imageView.setImageResource(R.mipmap.ic_btn_like_a);
        else
            imageView.setImageResource(R.mipmap.ic_btn_like);
    }
}
