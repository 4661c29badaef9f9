/*
 * Chooses an ad network, either AdMob or Appodeal, and wraps the banner and interstitial calls
 * behind one API. initAds must run before the other methods, since they branch on the chosen
 * network kept in thisAds. The chosen network and the init flag are static, so the first activity
 * to call initAds fixes the choice for the whole process. For AdMob, initInterstitial must also
 * run before isInterstitialLoad or showInterstitial, because those use the interstitialAd field.
 * showInterstitial reports the close back through onInterstitialClose with the key the caller
 * passed.
 */
package galsavel.newaddons.armor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import galsavel.newaddons.armor.R;
import galsavel.newaddons.armor.enums.AdsType;
import galsavel.newaddons.armor.preferences.AdsPreferences;
import galsavel.newaddons.armor.preferences.ChildPreferences;
import galsavel.newaddons.armor.preferences.DataPreferences;
import galsavel.newaddons.armor.preferences.GdprPreferences;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class BaseAdsActivity extends BaseAppmetricaActivity {
    /**
     * This flag is static, so initialisation happens once per process rather than once per
     * activity.
     */
    private static boolean mIsInitAds = false;
    /**
     * Holds the key of the interstitial currently being shown, so the close callback can tell the
     * subclass which action to resume.
     */
    private String mInterstitialKey = "";

    private InterstitialAd interstitialAd;

    private static AdsType thisAds;

    /**
     * When the server config does not force a network, the method reuses the choice stored in
     * preferences. If nothing is stored, it draws one at random and stores it.
     */
    public void initAds() {
        if (mIsInitAds)
            return;

        String fm = DataPreferences.getData(this).getConfig().getForceMediation();
        if (fm == null) {
            thisAds = AdsPreferences.getAdsType(this);

            if (thisAds == AdsType.NULL) {

                // The draw compares Math.random() in [0, 1) with the configured share. For
                // example, a share of 0.3 sends about 30 percent of installs to Appodeal, and the
                // choice then sticks through AdsPreferences.
                if (Math.random() <= DataPreferences.getData(this).getConfig().getAppodealPercentage()) {
                    thisAds = AdsType.APPODEAL;
                } else {
                    thisAds = AdsType.ADMOB;
                }

                AdsPreferences.setAdsType(this, thisAds);
            }
        } else if (fm.equals("appodeal")) {
            thisAds = AdsType.APPODEAL;
            // Forcing a network clears the stored choice, so if forcing is later removed a fresh
            // random draw happens.
            AdsPreferences.setAdsType(this, AdsType.NULL);
        } else if (fm.equals("admob")) {
            thisAds = AdsType.ADMOB;
            AdsPreferences.setAdsType(this, AdsType.NULL);
        }

        if (thisAds == AdsType.ADMOB)
            initAdmob();
        else if (thisAds == AdsType.APPODEAL)
            initAppodeal();

        mIsInitAds = true;
    }

    private void initAppodeal() {
        String key = getAppodealKey();
        // Without a key the network is treated as absent, so every later ad call becomes a no-op
        // through the NULL checks.
        if (!isAds(key)) {
            thisAds = AdsType.NULL;
            return;
        }

        if (ChildPreferences.isChild(this))
            Appodeal.setChildDirectedTreatment(true);

        List<String> disabledNetworks = DataPreferences.getData(this).getConfig().getAppodeal().getDisabledNetworks();
        if (disabledNetworks != null) {
            for (String disabledNetwork : disabledNetworks) {
                Appodeal.disableNetwork(this, disabledNetwork);
            }
        }
        Appodeal.disableLocationPermissionCheck();
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        // Requests both interstitial and banner formats and passes the user's personalisation
        // consent. Appodeal loads the interstitial itself, which is why initInterstitial only
        // handles AdMob.
        Appodeal.initialize(this, key, Appodeal.INTERSTITIAL | Appodeal.BANNER, GdprPreferences.isPersonalize(this));
    }

    private void initAdmob() {
        String key = getAdmobKey();
        if (!isAds(key)) {
            thisAds = AdsType.NULL;
            return;
        }

        MobileAds.initialize(this, key);
    }

    /**
     * Builds each AdMob request. Without consent it adds the "npa" extra for non-personalised ads,
     * and for a child it tags the request as child-directed.
     */
    private AdRequest getAdRequest() {
        AdRequest.Builder adRequest = new AdRequest.Builder();

        if (!GdprPreferences.isPersonalize(this)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        if (ChildPreferences.isChild(this)) {
            adRequest.tagForChildDirectedTreatment(true);
        }

        return adRequest.build();
    }

    /**
     * The AdMob branch needs initInterstitial to have created interstitialAd first.
     */
    public boolean isInterstitialLoad() {
        if (thisAds == AdsType.NULL) {
            return false;
        } else if (thisAds == AdsType.ADMOB) {
            return interstitialAd.isLoaded();
        } else
            return Appodeal.isLoaded(Appodeal.INTERSTITIAL);
    }

    public void initInterstitial() {
        if (thisAds == AdsType.ADMOB) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(DataPreferences.getData(this).getConfig().getAdmob().getPlacements().getInterstitial());

            interstitialAd.loadAd(getAdRequest());
        }
    }

    /**
     * Returns true for AdMob without checking whether the ad is ready, so callers check
     * isInterstitialLoad first. For Appodeal it returns the result of Appodeal.show.
     */
    public boolean showInterstitial(String key) {
        mInterstitialKey = key;

        if (thisAds == AdsType.NULL) {
            return false;
        } else if (thisAds == AdsType.ADMOB) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Starts loading the next AdMob interstitial before resuming the caller's
                    // action, so a later showInterstitial has an ad ready.
                    interstitialAd.loadAd(getAdRequest());

                    onInterstitialClose(mInterstitialKey);
                }
            });

            interstitialAd.show();
            return true;
        } else {
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean b) {

                }

                @Override
                public void onInterstitialFailedToLoad() {

                }

                @Override
                public void onInterstitialShown() {

                }

                @Override
                public void onInterstitialShowFailed() {

                }

                @Override
                public void onInterstitialClicked() {

                }

                @Override
                public void onInterstitialClosed() {
                    onInterstitialClose(mInterstitialKey);
                }

                @Override
                public void onInterstitialExpired() {

                }
            });
            return Appodeal.show(this, Appodeal.INTERSTITIAL);
        }
    }

    /**
     * This is a no-op hook. Subclasses override it and compare the key to continue the action the
     * ad interrupted.
     */
    public void onInterstitialClose(String key) {

    }

    public void showBanner() {
        if (thisAds == AdsType.NULL)
            return;

        if (thisAds == AdsType.APPODEAL) {
            Appodeal.show(this, Appodeal.BANNER_VIEW);
        } else {
            // AdMob reuses the container whose id was registered for the Appodeal banner, adding a
            // smart banner to it and making it visible.
            FrameLayout al = findViewById(R.id.appodealBannerView);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(DataPreferences.getData(this).getConfig().getAdmob().getPlacements().getBanner());

            al.addView(mAdView);
            al.setVisibility(View.VISIBLE);

            mAdView.loadAd(getAdRequest());
        }
    }

    /**
     * Only Appodeal needs a resume call. The AdMob banner is left alone here.
     */
    public void resumeBanner() {
        if (thisAds == AdsType.NULL)
            return;

        if (thisAds == AdsType.APPODEAL) {
            Appodeal.onResume(this, Appodeal.BANNER_VIEW);
        }
    }

    private String getAdmobKey() {
        return DataPreferences.getData(this).getConfig().getAdmob().getAppId();
    }

    private String getAppodealKey() {
        return DataPreferences.getData(this).getConfig().getAppodeal().getKey();
    }

    /**
     * Treats both null and the empty string as having no key configured.
     */
    private boolean isAds(String key) {
        return !(key == null || key.equals(""));
    }
}
