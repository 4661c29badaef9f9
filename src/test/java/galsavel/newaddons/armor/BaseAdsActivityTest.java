/*
 * Checks how the list screen chooses between Admob and Appodeal. A forced mediation in the data
 * wins and clears the stored choice. Without one, a chosen network is stored and kept on later
 * launches, and an empty key turns ads off. openList simulates a new process by clearing the
 * static ad flags, then stores JSON edited from the shipped data before building MainActivity.
 */
package galsavel.newaddons.armor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import galsavel.newaddons.armor.activity.BaseAdsActivity;
import galsavel.newaddons.armor.activity.MainActivity;
import galsavel.newaddons.armor.enums.AdsType;
import galsavel.newaddons.armor.preferences.AdsPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The choice of the ad network, once per process, and its banner.
 */
public class BaseAdsActivityTest extends AppTestBase {

    private static String withConfig(String entries) throws Exception {
        // The entries are inserted just before the "loading_duration" key, so they land in the
        // same JSON object. For example, "force_mediation": "admob", "loading_duration" replaces
        // "loading_duration".
        return serverData("\"loading_duration\"", entries + ", \"loading_duration\"");
    }

    /** A new process opening the list. */
    private MainActivity openList(String data) throws Exception {
        set(BaseAdsActivity.class, "mIsInitAds", false);
        set(BaseAdsActivity.class, "thisAds", null);
        // The data is stored before building, because the screen reads it during setup.
        storeData(data);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ViewGroup banner(MainActivity main) {
        return main.findViewById(R.id.appodealBannerView);
    }

    @Test
    public void forcedNetworkWinsAndResetsTheStoredChoice() throws Exception {
        AdsPreferences.setAdsType(app, AdsType.APPODEAL);
        MainActivity main = openList(withConfig("\"force_mediation\": \"admob\""));
        // The forced network is used without being stored, so the stored type is reset to NULL.
        assertEquals(AdsType.NULL, AdsPreferences.getAdsType(app));
        assertEquals(View.VISIBLE, banner(main).getVisibility());
        // Admob shows its banner as an AdView inside the container, while Appodeal leaves the
        // container empty and loads an interstitial.
        assertTrue(banner(main).getChildAt(0) instanceof AdView);

        AdsPreferences.setAdsType(app, AdsType.ADMOB);
        main = openList(withConfig("\"force_mediation\": \"appodeal\""));
        assertEquals(AdsType.NULL, AdsPreferences.getAdsType(app));
        assertEquals(View.VISIBLE, banner(main).getVisibility());
        assertEquals(0, banner(main).getChildCount());
        assertTrue(main.isInterstitialLoad());
    }

    @Test
    public void rolledNetworkIsStoredAndKept() throws Exception {
        // With a share of 1.0, the test expects Appodeal to be chosen and stored.
        openList(serverData("\"appodeal_percentage\": 0.5", "\"appodeal_percentage\": 1.0"));
        assertEquals(AdsType.APPODEAL, AdsPreferences.getAdsType(app));

        // A share of 0.0 would point to Admob, so still finding APPODEAL proves the stored choice
        // is reused rather than chosen again.
        MainActivity main = openList(serverData("\"appodeal_percentage\": 0.5", "\"appodeal_percentage\": 0.0"));
        assertEquals(AdsType.APPODEAL, AdsPreferences.getAdsType(app));
        assertEquals(0, banner(main).getChildCount());
    }

    @Test
    public void missingKeyMeansNoAds() throws Exception {
        // Removing the key text leaves an empty key, so the banner is hidden and no interstitial
        // loads.
        MainActivity main = openList(withConfig("\"force_mediation\": \"appodeal\"").replace("local-appodeal-key", ""));
        assertEquals(View.GONE, banner(main).getVisibility());
        assertFalse(main.isInterstitialLoad());

        main = openList(withConfig("\"force_mediation\": \"admob\"").replace("ca-app-pub-0000000000000000~0000000000", ""));
        assertEquals(View.GONE, banner(main).getVisibility());
        assertFalse(main.isInterstitialLoad());
    }
}
