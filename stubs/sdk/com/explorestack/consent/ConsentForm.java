// Stand-in for the consent SDK's form; see ConsentManager. It shows no screen: the user's answer is
// userAnswer, a refusal unless a test sets it.
package com.explorestack.consent;

import android.content.Context;

public class ConsentForm {
    public static Consent.Status userAnswer = Consent.Status.NON_PERSONALIZED;

    private final Context context;
    private final ConsentFormListener listener;
    private boolean loaded;

    private ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load() {
        loaded = true;
        listener.onConsentFormLoaded();
    }

    /**
     * Opens the form, records the user's answer and closes it.
     */
    public void showAsActivity() {
        listener.onConsentFormOpened();
        Consent consent = new Consent(userAnswer);
        ConsentManager.getInstance(context).consent = consent;
        listener.onConsentFormClosed(consent);
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(context, listener);
        }
    }
}
