/*
 * Shared screen logic for the app's activities: it wires up the two toolbar variants, routes tab
 * navigation through an optional interstitial ad, and manages back navigation. A tab button first
 * asks BaseAdsActivity whether an interstitial is loaded. If one is shown, navigation waits until
 * onInterstitialClose receives the matching key. Otherwise it navigates immediately. Screens that
 * use the tab toolbar get an exit confirmation on back, and other screens simply go back.
 */
package galsavel.newaddons.armor.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import galsavel.newaddons.armor.R;
import galsavel.newaddons.armor.databinding.PartToolbarBinding;
import galsavel.newaddons.armor.databinding.PartToolbarTitleBinding;
import galsavel.newaddons.armor.enums.ToolbarState;
import galsavel.newaddons.armor.model.Mod;
import galsavel.newaddons.armor.preferences.DataPreferences;
import galsavel.newaddons.armor.preferences.ThisModIdPreferences;

public class BaseActivity extends BaseAdsActivity {

    /**
     * Becomes true only when the tab toolbar is set up, so only tab screens ask before exiting.
     */
    private boolean isShowExitDialog = false;

    /**
     * Highlights the tab that matches the current screen by making its label opaque and showing
     * its indicator view.
     */
    protected void initToolbar(PartToolbarBinding toolbar, ToolbarState toolbarState) {
        isShowExitDialog = true;

        switch (toolbarState) {
            case MAIN:
                toolbar.tvApps.setAlpha(1f);
                toolbar.vApps.setVisibility(View.VISIBLE);
                break;
            case GUIDE:
                toolbar.tvGuide.setAlpha(1f);
                toolbar.vGuide.setVisibility(View.VISIBLE);
                break;
            case FAV:
                toolbar.tvFav.setAlpha(1f);
                toolbar.vFav.setVisibility(View.VISIBLE);
                break;
        }

        toolbar.btnApps.setOnClickListener(view -> startMainAds());
        toolbar.btnGuide.setOnClickListener(view -> startGuideAds());
        toolbar.btnFav.setOnClickListener(view -> startFav());
    }

    protected void initToolbar(PartToolbarTitleBinding toolbar, String title) {
        toolbar.btnShare.setOnClickListener(view -> share());
        toolbar.btnBack.setOnClickListener(view -> onBackPressed());

        toolbar.tvTitle.setText(title);
    }

    private void startMain() {
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * If showInterstitial returns false, no ad callback will come, so the method navigates right
     * away to avoid leaving the user stuck.
     */
    private void startMainAds() {
        if (isInterstitialLoad()) {
            if (!showInterstitial("startMain"))
                startMain();
        } else
            startMain();
    }

    /**
     * The key must match the one passed to showInterstitial. An unknown key does nothing here,
     * which lets subclasses handle their own keys after calling super.
     */
    @Override
    public void onInterstitialClose(String key) {
        super.onInterstitialClose(key);

        if (key.equals("startMain"))
            startMain();
        else if (key.equals("startGuide"))
            startGuide();
    }

    private void startGuideAds() {
        if (isInterstitialLoad()) {
            if (!showInterstitial("startGuide"))
                startGuide();
        } else
            startGuide();
    }

    private void startGuide() {
        startActivity(GuideActivity.class);
        finish();
    }

    private void startFav() {
        startActivity(FavActivity.class);
        finish();
    }

    /**
     * Pressing back on a tab screen opens the dialog, while other screens fall straight through to
     * exit().
     */
    @Override
    public void onBackPressed() {
        if (isShowExitDialog)
            showExitDialog();
        else
            exit();
    }

    private void showExitDialog() {
        AlertDialog.Builder exitAlert = new AlertDialog.Builder(this);

        // The negative button is the one that exits. The positive button has no listener and only
        // closes the dialog.
        exitAlert.setTitle(getString(R.string.dialog_exit_title))
                .setMessage(R.string.dialog_exit_subtitle)
                .setNegativeButton(getString(R.string.dialog_exit_yes), (dialogInterface, i) -> exit())
                .setPositiveButton(getString(R.string.dialog_exit_no), null);

        exitAlert.create().show();
    }

    /**
     * Calls the superclass's back handling directly so the override above does not loop back into
     * the dialog.
     */
    private void exit() {
        super.onBackPressed();
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * Does a linear scan of the stored server data for the id saved in ThisModIdPreferences. It
     * returns null when no mod matches, and callers dereference the result without checking.
     */
    protected Mod getThisMod() {
        for (Mod mod : DataPreferences.getData(this).getData()) {
            if (mod.getId() == ThisModIdPreferences.getThisModId(this)) {
                return mod;
            }
        }
        return null;
    }

    private void share() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Replaces the **store_link** placeholder in the share text with the store page URL built
        // from this app's package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text).replace("**store_link**", "https://play.google.com/store/apps/details?id=" + getPackageName()));
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
    }
}
