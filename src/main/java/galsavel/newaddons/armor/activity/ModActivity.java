/*
 * Shows one mod's details and a download button that leads to ModLoadActivity. The mod comes from
 * getThisMod in the base class and fills the title, the description, two thumbnail images and the
 * favourite toggle. Pressing download runs a chain of checks: the game must be installed, then
 * write-storage permission must be granted, and then an interstitial may be shown before moving
 * on. A permission answer and a return from the system settings screen both re-enter that chain
 * through request code 911.
 */
package galsavel.newaddons.armor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import galsavel.newaddons.armor.R;
import galsavel.newaddons.armor.databinding.ActivityModBinding;
import galsavel.newaddons.armor.helper.IntentHelper;
import galsavel.newaddons.armor.model.Mod;
import galsavel.newaddons.armor.preferences.FavPreferences;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

public class ModActivity extends BaseActivity {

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
        sendMetrica("ModActivity");

        initAds();
        initInterstitial();
        showBanner();
    }

    /**
     * Refreshes the favourite icon, because the stored state may have been changed on another
     * screen while this one was paused.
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
        binding.btnDownload.setOnClickListener(v  -> startPreLoad());
        initLikeView(binding.btnFav, thisMod.getId());
        binding.btnFav.setOnClickListener(v -> changeLike(v, thisMod.getId()));


        //Variation1
        binding.llLoad.setVisibility(View.VISIBLE);

        binding.btnMore.setOnClickListener(v -> startMore());
    }

    //More
    private void startMore(){
        sendMetrica("ModActivity:BtnMore");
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


    //Permissions
    private void startPreLoad(){
        if(IntentHelper.isExistMcpe(this)){
            if(isWriteStorageAllowed()){
                nextAds();
            }
            else {
                requestStoragePermission();
            }
        } else {
            showNoMcpeDialog();
        }
    }

    private void showNoMcpeDialog(){
        sendMetrica("ModActivity:NoMcpe");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.dialog_nomcpe_title))
                .setMessage(R.string.dialog_nomcpe_text)
                .setPositiveButton(getString(R.string.dialog_nomcpe_install), (dialog, which) -> {
                    sendMetrica("ModActivity:NoMcpe:Install");
                    IntentHelper.startGpMcpe(this);
                })
                .setNegativeButton(getString(R.string.dialog_nomcpe_close), null);
        dialogBuilder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 911) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPreLoad();
            } else {
                Toast.makeText(ModActivity.this, getString(R.string.permission_no) , Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Used when the system says a rationale is due. Its action opens the app's settings page,
     * where the permission can be granted by hand.
     */
    public void showNoStoragePermissionSnackbar() {
        Snackbar.make(binding.cl,  getString(R.string.permission_no), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.permission_btn), v -> {
                    openApplicationSettings();
                    Toast.makeText(ModActivity.this, getString(R.string.permission_help), Toast.LENGTH_SHORT).show();
                }).show();
    }

    public void openApplicationSettings() {
        Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        // Reuses code 911 so that onActivityResult re-runs the checks on return. The settings
        // screen's result code is ignored; only the current permission state matters.
        startActivityForResult(appSettingsIntent, 911);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 911) {
            startPreLoad();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    private boolean isWriteStorageAllowed() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // When a rationale is due, no system prompt appears and the snackbar points to settings
        // instead. Otherwise the system dialog is requested, and its answer arrives in
        // onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showNoStoragePermissionSnackbar();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 911);
        }
    }

    //Ads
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

    @Override
    public void onInterstitialClose(String nextAction) {
        super.onInterstitialClose(nextAction);
        if(nextAction.equals("next")){
            next();
        }
    }

    private void next(){
        startActivity(ModLoadActivity.class);
    }
}
