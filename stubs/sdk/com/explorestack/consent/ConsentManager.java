// Stand-in for the consent SDK, which no registry here serves. It keeps the user's answer for the
// process: the form is to be shown until an answer is recorded.
package com.explorestack.consent;

import android.content.Context;

import com.explorestack.consent.exception.ConsentManagerException;

public class ConsentManager {
    private static ConsentManager instance;

    Consent consent = new Consent(Consent.Status.UNKNOWN);

    public static ConsentManager getInstance(Context context) {
        if (instance == null)
            instance = new ConsentManager();
        return instance;
    }

    /**
     * Fails without an app key, else reports the recorded consent.
     */
    public void requestConsentInfoUpdate(String appKey, ConsentInfoUpdateListener listener) {
        if (appKey == null || appKey.isEmpty())
            listener.onFailedToUpdateConsentInfo(new ConsentManagerException("No app key"));
        else
            listener.onConsentInfoUpdated(consent);
    }

    public Consent.ShouldShow shouldShowConsentDialog() {
        return consent.getStatus() == Consent.Status.UNKNOWN ? Consent.ShouldShow.TRUE : Consent.ShouldShow.FALSE;
    }
}
