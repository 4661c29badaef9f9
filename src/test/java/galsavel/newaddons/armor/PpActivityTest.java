/*
 * Runs PpActivity to its end, setting ConsentForm.userAnswer as the form's answer and reading back
 * IS_PERSONALIZE, 1 for personalised and 0 for not. ConsentManager is a single instance that keeps
 * its consent for the whole process, so a later run in the same test can skip the form.
 */
package galsavel.newaddons.armor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.explorestack.consent.Consent;
import com.explorestack.consent.ConsentForm;

import galsavel.newaddons.armor.activity.MainActivity;
import galsavel.newaddons.armor.activity.PpActivity;
import galsavel.newaddons.armor.preferences.GdprPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Consent is asked, stored as personalised or not, and the screen goes on to the list.
 */
public class PpActivityTest extends AppTestBase {

    private SharedPreferences prefs() {
        return app.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    /** Runs the screen until it has opened the list; returns the stored personalisation. */
    private int runToTheList() throws Exception {
        PpActivity pp = Robolectric.buildActivity(PpActivity.class).setup().get();
        waitUntil(pp::isFinishing);
        follow(pp, MainActivity.class);
        assertEquals(false, GdprPreferences.isGdprShow(app));
        // Read straight from the preferences file. It comes back as -1 if the screen stored
        // nothing.
        return prefs().getInt("IS_PERSONALIZE", -1);
    }

    @Test
    public void agreeingInTheFormStoresPersonalised_andAFormNoLongerNeededToo() throws Exception {
        storeData(serverData());
        ConsentForm.userAnswer = Consent.Status.PERSONALIZED;
        assertEquals(1, runToTheList());

        // A new install of the app's data, while the consent SDK has the answer already.
        prefs().edit().clear().commit();
        set(GdprPreferences.class, "mIsPersonalize", -1);
        storeData(serverData());
        ConsentForm.userAnswer = Consent.Status.NON_PERSONALIZED;
        // ConsentManager still holds the PERSONALIZED consent from the first run, so
        // shouldShowConsentDialog returns FALSE. The NON_PERSONALIZED answer is never read, and 1
        // is stored.
        assertEquals(1, runToTheList());
    }

    @Test
    public void refusingInTheFormStoresNotPersonalised() throws Exception {
        storeData(serverData());
        // Relies on userAnswer holding its NON_PERSONALIZED default, which is the form's refusal.
        assertEquals(0, runToTheList());
    }

    @Test
    public void failedConsentUpdateStoresNotPersonalised() throws Exception {
        ConsentForm.userAnswer = Consent.Status.PERSONALIZED;
        // The test expects the consent update to fail, which ConsentManager does only for a null
        // or empty app key. The PERSONALIZED answer is then never used.
        storeData(serverData("local-appodeal-key", ""));
        assertEquals(0, runToTheList());
    }

    @Test
    public void recordedConsentIsNotAskedAgain() throws Exception {
        storeData(serverData());
        // With consent already stored, the PERSONALIZED answer set below is never recorded, and
        // the run ends with 0.
        GdprPreferences.setIsPersonalize(app, false);
        ConsentForm.userAnswer = Consent.Status.PERSONALIZED;
        assertEquals(0, runToTheList());
    }

    @Test
    public void leavingBeforeTheWaitEndsOpensNothing() throws Exception {
        storeData(serverData());
        GdprPreferences.setIsPersonalize(app, false);
        ActivityController<PpActivity> controller = Robolectric.buildActivity(PpActivity.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        long end = System.currentTimeMillis() + 2000;
        // Allows two seconds of real time for any delayed step the screen left pending. After back
        // and destroy, the screen must have started nothing.
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(nextStarted(controller.get()));
    }
}
