/*
 * Start screen that settles ad consent, waits a configured loading time and then opens
 * MainActivity, sometimes after an interstitial. When GdprPreferences says consent should be
 * asked, the consent manager is queried with the Appodeal key from the stored config, and a form
 * may be shown. Every outcome, errors included, ends in yes or no; both store the personalization
 * choice and call consentOk. consentOk starts the ads and a background timer thread, and when the
 * timer ends it posts nextAds to the UI thread.
 */
package galsavel.newaddons.armor.activity;

import android.os.Bundle;
import android.widget.Toast;

import galsavel.newaddons.armor.databinding.ActivityLoadBinding;
import galsavel.newaddons.armor.preferences.DataPreferences;
import galsavel.newaddons.armor.preferences.GdprPreferences;

import com.explorestack.consent.Consent;
import com.explorestack.consent.ConsentForm;
import com.explorestack.consent.ConsentFormListener;
import com.explorestack.consent.ConsentInfoUpdateListener;
import com.explorestack.consent.ConsentManager;
import com.explorestack.consent.exception.ConsentManagerException;

public class PpActivity extends BaseActivity {

    private ActivityLoadBinding binding;
    private Thread thread;
    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (GdprPreferences.isGdprShow(this)) {
            resolveUserConsent();
        } else {
            consentOk();
        }


        initAppmetrica();
        sendMetrica("PpActivity");
    }


    //GDPR
    private void resolveUserConsent() {
        // The ad key is read from the stored config, so that data must already be saved before
        // this screen runs.
        final String key = DataPreferences.getData(this).getConfig().getAppodeal().getKey();
        final ConsentManager consentManager = ConsentManager.getInstance(this);
        consentManager.requestConsentInfoUpdate(key, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(Consent consent) {
                // Only an explicit TRUE shows the form. Any other answer goes to yes, which
                // records personalized ads as allowed.
                if (consentManager.shouldShowConsentDialog() == Consent.ShouldShow.TRUE) {
                    showConsentForm();
                } else {
                    yes();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(ConsentManagerException e) {
                // A failed lookup records non-personalized ads and carries on, so the flow still
                // reaches consentOk.
                no();
            }
        });
    }


    private void showConsentForm() {
        // The form is built once and reused. If it is already loaded it is shown at once;
        // otherwise load() is called, and onConsentFormLoaded shows it.
        if (consentForm == null) {
            consentForm = new ConsentForm.Builder(this)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            consentForm.showAsActivity();
                        }

                        @Override
                        public void onConsentFormError(ConsentManagerException error) {
                            Toast.makeText(PpActivity.this, "Consent form error: " + error.getReason(), Toast.LENGTH_SHORT).show();
                            no();
                        }

                        @Override
                        public void onConsentFormOpened() {
                        }

                        @Override
                        public void onConsentFormClosed(Consent consent) {
                            // Only a PERSONALIZED status counts as yes; any other status is stored
                            // as no.
                            if (consent.getStatus() == Consent.Status.PERSONALIZED) {
                                yes();
                            } else {
                                no();
                            }
                        }
                    }).build();
        }
        if (consentForm.isLoaded()) {
            consentForm.showAsActivity();
        } else {
            consentForm.load();
        }
    }


    private void yes(){
        GdprPreferences.setIsPersonalize(this, true);
        consentOk();
        sendMetrica("PpActivity:BtnYes");
    }

    private void no(){
        GdprPreferences.setIsPersonalize(this, false);
        consentOk();
        sendMetrica("PpActivity:BtnNo");
    }

    private void consentOk(){
        initAds();
        initInterstitial();
        // The configured loading duration is passed to Thread.sleep, so it is in milliseconds.
        startSleep(DataPreferences.getData(this).getConfig().getLoadingDuration());
    }

    private void startSleep(int sleep){
        thread = new Thread(() -> {
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                // Interrupted when the screen is destroyed: nothing is opened after the user left.
                return;
            }
            // The next step is posted to the UI thread because it shows ads and starts an
            // activity.
            runOnUiThread(this::nextAds);
        });
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null)
            thread.interrupt();
    }

    @Override
    public void onInterstitialClose(String nextAction) {
        // Only the "next" tag moves on. next() opens the main list and finishes this screen, so
        // pressing back does not return to it.
        if(nextAction.equals("next")){
            next();
        }
    }


    //Next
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

    private void next(){
        startActivity(MainActivity.class);
        finish();
    }
}
