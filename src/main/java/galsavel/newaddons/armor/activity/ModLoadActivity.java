/*
 * Downloads the current mod's file through DownloadService and then offers a guide screen. Each
 * start of the activity launches a fresh download tagged with a random id. The service reports
 * progress, success or failure back through a ResultReceiver whose handler runs on the main
 * thread. Replies are accepted only while isLoad is true and the id matches the latest request, so
 * callbacks from a stopped or earlier download are dropped. On failure, a non-cancelable dialog
 * offers a retry or a way back.
 */
package galsavel.newaddons.armor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import galsavel.newaddons.armor.R;
import galsavel.newaddons.armor.databinding.ActivityModBinding;
import galsavel.newaddons.armor.helper.IntentHelper;
import galsavel.newaddons.armor.model.Mod;
import galsavel.newaddons.armor.preferences.FavPreferences;
import galsavel.newaddons.armor.service.DownloadService;

import com.bumptech.glide.Glide;

import java.util.UUID;

public class ModLoadActivity extends BaseActivity {


    private ActivityModBinding binding;
    private Mod thisMod;
    /**
     * Id of the most recent download request. startLoad replaces it, so replies carrying an older
     * id no longer match.
     */
    private String serviceId = "";
    private Intent intent;
    /**
     * True from the start of a download until it finishes, fails or the activity stops. Replies
     * that arrive while it is false are ignored.
     */
    private boolean isLoad = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        thisMod = getThisMod();

        init();

        initAppmetrica();
        sendMetrica("ModLoadActivity");

        initAds();
        initInterstitial();
        showBanner();
    }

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


        //Variation2
        binding.llDownloadP.setVisibility(View.VISIBLE);

        binding.btnMore2.setOnClickListener(v -> startMore());

        binding.btnDownloadP.setOnClickListener(view -> startGiudeAds());

    }

    //More
    private void startMore(){
        sendMetrica("ModLoadActivity:BtnMore");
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


    //Load
    @Override
    public void onInterstitialClose(String nextAction) {
        super.onInterstitialClose(nextAction);
        if(nextAction.equals("startGiude")){
            startGiude();
        }
    }

    private void startLoad() {
        sendMetrica("ModLoadActivity:StartLoad");
        serviceId = UUID.randomUUID().toString();
        isLoad = true;
        intent = new Intent(this, DownloadService.class);
        intent.putExtra(DownloadService.URL, thisMod.getFile().getUrl());
        intent.putExtra(DownloadService.SERVICE_ID, serviceId);
        // The Handler is created on the calling thread, which is the main thread here because
        // startLoad runs from onStart or a dialog button. That lets onReceiveResult update views
        // directly.
        intent.putExtra(DownloadService.RECEIVER, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                String sId = resultData.getString(DownloadService.SERVICE_ID);
                // Drops replies from an earlier request or from after the load ended. For example,
                // after a stop and a restart, only replies carrying the new UUID get through.
                if (sId.equals(serviceId) && isLoad) {
                    // Any result code other than progress or success is handled as a failure.
                    if (resultCode == DownloadService.STATUS_PROCESS) {
                        int progress = resultData.getInt(DownloadService.PROGRESS);
                        setLoadProgress(progress, sId);
                    } else if (resultCode == DownloadService.STATUS_OK) {
                        finishLoad(sId);
                    } else {
                        errorLoad(sId);
                    }
                }
            }
        });
        startService(intent);
    }

    /**
     * The id is not used here. The label becomes the progress text, a space and the percentage; a
     * progress of 42 ends the label with "42%".
     */
    private void setLoadProgress(int progress, String id) {
        binding.btnDownloadP.setText(getString(R.string.activity_mod_load_btn_progress) + " " + progress + "%");
    }

    private void finishLoad(String id) {
        sendMetrica("ModLoadActivity:FinishLoad");
        binding.btnDownloadP.setText(getString(R.string.activity_mod_guide)); // Установка текста для кнопки btnDownloadP
        binding.btnDownloadP.setEnabled(true); // Включение кнопки для инструкции
        binding.tvVarSub1.setText(thisMod.getTitle() + " " + getString(R.string.activity_download_var_sub_2));
        isLoad = false;
    }


    //Guide
    private void startGiudeAds(){
        if(isInterstitialLoad()){
            if(showInterstitial("startGiude")){

            } else {
                startGiude();
            }
        } else {
            startGiude();
        }
    }

    private void startGiude(){
        startActivity(Guide2Activity.class);
    }

    private void errorLoad(String id) {
        setLoadProgress(0, id);
        sendMetrica("ModLoadActivity:ErrorLoad");
        showLoadErrorDialog();
        isLoad = false;
    }


    //Dialog
    private void showLoadErrorDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.dialog_install_err_title))
                .setMessage(getString(R.string.dialog_install_err_subtitle))
                .setNegativeButton(getString(R.string.dialog_install_err_close),  (dialog, which) -> {onBackPressed();})
                .setPositiveButton(getString(R.string.dialog_install_err_repeat), (dialog, which) -> {startLoad();});
        AlertDialog dialog = dialogBuilder.create();
        // The dialog cannot be dismissed. The user must pick retry, which starts a new download
        // with a new id, or close, which goes back.
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen after onStop begins a new download
        // instead of continuing the old one.
        startLoad();
    }

    //onStop
    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared before the service is stopped so that no late reply updates the
        // screen. Any exception from stopService is swallowed.
        isLoad = false;
        try {
            if (intent != null) {
                stopService(intent);
            }
        } catch (Exception e) {}
    }
}
