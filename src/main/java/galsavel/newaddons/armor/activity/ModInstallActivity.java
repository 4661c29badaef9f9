/*
 * Shows the final install step for the current mod, using the same detail layout as the other mod
 * screens with only the install section made visible. The favourite toggle reads and writes
 * FavPreferences keyed by the mod id string. The install button opens FinishActivity without any
 * ad; the banner is shown, but no interstitial is set up here.
 */
package galsavel.newaddons.armor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import galsavel.newaddons.armor.R;
import galsavel.newaddons.armor.databinding.ActivityModBinding;
import galsavel.newaddons.armor.helper.IntentHelper;
import galsavel.newaddons.armor.model.Mod;
import galsavel.newaddons.armor.preferences.FavPreferences;

import com.bumptech.glide.Glide;

public class ModInstallActivity extends BaseActivity {

    private ActivityModBinding binding;
    private Mod thisMod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        thisMod = getThisMod();

        init();

        initAppmetrica();
        sendMetrica("ModInstallActivity");

        initAds();
        showBanner();
    }

    /**
     * Re-reads the favourite state on each resume so that a change made on another screen shows up
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
        initLikeView(binding.btnFav,thisMod.getId());
    }

    private void init(){
        initToolbar(binding.tb, thisMod.getTitle());
        binding.name.setText(thisMod.getTitle());
        binding.description.setText(thisMod.getDescription());
        Glide.with(this)
                .load(thisMod.getThumbnail().getUrl())
                .into(binding.image);
        Glide.with(this)
                .load(thisMod.getThumbnail().getUrl())
                .into(binding.image2);


        //Link
        initLikeView(binding.btnFav, thisMod.getId());
        binding.btnFav.setOnClickListener(v -> changeLike(v, thisMod.getId()));


        //Variation3
        binding.llInstall.setVisibility(View.VISIBLE);

        binding.btnMore3.setOnClickListener(v -> startMore());
        binding.btnInstall.setOnClickListener(v -> startFinish());
        // The subtitle is the mod title and a localized suffix joined by one space.
        binding.tvVarSub3.setText(thisMod.getTitle() + " " + getString(R.string.activity_install_var_sub));

    }

    private void startFinish(){
        startActivity(FinishActivity.class);
    }

    //More
    private void startMore(){
        sendMetrica("ModInstallActivity:BtnMore");
        IntentHelper.startMore(this);
    }


    //Like
    private void changeLike(View v, int id){
        FavPreferences.changeFav(this,""+id);
        initLikeView((ImageView) v, id);
    }
    private void initLikeView(ImageView v, int id){
        if(FavPreferences.isLike(this,""+id)){
            v.setImageResource(R.mipmap.ic_btn_like_a);
        } else {
            v.setImageResource(R.mipmap.ic_btn_like);
        }
    }
}
