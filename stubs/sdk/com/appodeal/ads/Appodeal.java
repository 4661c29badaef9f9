// Stand-in for the Appodeal ads SDK, which no registry here serves: a network that fills every
// request. Only the members that the app calls.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 2;
    public static final int BANNER_VIEW = 4;

    private static int loadedTypes;
    private static int bannerViewId;
    private static InterstitialCallbacks interstitialCallbacks;

    public static void setChildDirectedTreatment(boolean value) {
    }

    public static void disableNetwork(Context context, String network) {
    }

    public static void disableLocationPermissionCheck() {
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    /**
     * Every type asked for counts as loaded at once.
     */
    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        loadedTypes |= adTypes;
    }

    public static boolean isLoaded(int adType) {
        if (adType == BANNER_VIEW)
            adType = BANNER;
        return (loadedTypes & adType) != 0;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    /**
     * An interstitial is reported shown and then, on the main thread, closed; a banner shows the
     * view set by setBannerViewId.
     */
    public static boolean show(Activity activity, int adType) {
        if (!isLoaded(adType))
            return false;
        if (adType == BANNER_VIEW) {
            View view = activity.findViewById(bannerViewId);
            if (view == null)
                return false;
            view.setVisibility(View.VISIBLE);
            return true;
        }
        InterstitialCallbacks callbacks = interstitialCallbacks;
        if (callbacks != null) {
            callbacks.onInterstitialShown();
            new Handler(Looper.getMainLooper()).post(callbacks::onInterstitialClosed);
        }
        return true;
    }

    public static void onResume(Activity activity, int adType) {
        show(activity, adType);
    }
}
