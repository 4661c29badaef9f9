/*
 * Drives AgeActivity under Robolectric by typing a day, month and year and pressing Done. Each
 * test then checks the IS_CHILD and IS_PERSONALIZE values in the preferences file named "" and
 * which screen starts next. Birth dates are computed from today's date, so the adult and child
 * cases hold whenever the tests run. The last test shows that consent already on record skips the
 * form entirely.
 */
package galsavel.newaddons.armor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import galsavel.newaddons.armor.activity.AgeActivity;
import galsavel.newaddons.armor.activity.LoadActivity;
import galsavel.newaddons.armor.preferences.GdprPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class AgeActivityTest extends AppTestBase {

    private AgeActivity enter(String day, String month, String year) {
        // setup() runs create, start and resume, so the fields exist before their text is set.
        AgeActivity activity = Robolectric.buildActivity(AgeActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.tvDay)).setText(day);
        ((TextView) activity.findViewById(R.id.tvMonth)).setText(month);
        ((TextView) activity.findViewById(R.id.tvYear)).setText(year);
        // The click is handled synchronously, so the stored values and the started intent can be
        // checked as soon as this returns.
        activity.findViewById(R.id.btnDone).performClick();
        return activity;
    }

    /** Enters the birth date whose thirteenth birthday is daysFromToday away. */
    private AgeActivity enterThirteenthBirthdayIn(int daysFromToday) {
        // The offset is applied before subtracting 13 years. With -15, the thirteenth birthday was
        // fifteen days ago, so the person is 13. With +15, it is fifteen days ahead, so the person
        // is still 12.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.DAY_OF_MONTH, daysFromToday);
        birth.add(Calendar.YEAR, -13);
        // Calendar.MONTH counts from 0, so 1 is added to give the month as a person types it.
        return enter("" + birth.get(Calendar.DAY_OF_MONTH), "" + (birth.get(Calendar.MONTH) + 1), "" + birth.get(Calendar.YEAR));
    }

    private SharedPreferences prefs() {
        // -1 is used as the default in the reads below, so it means the key was never written.
        return app.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    @Test
    public void adultIsStoredAsNotChildAndGoesOnToLoading() {
        AgeActivity activity = enterThirteenthBirthdayIn(-15);

        assertEquals(0, prefs().getInt("IS_CHILD", -1));
        // An adult still has the GDPR question ahead, so the flag says it should be shown.
        assertTrue(GdprPreferences.isGdprShow(app));
        assertEquals(LoadActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void childIsStoredWithPersonalisedAdsOff() {
        AgeActivity activity = enterThirteenthBirthdayIn(15);

        // For a child, the screen stores non-personalised ads and marks the GDPR question as not
        // to be shown.
        assertEquals(1, prefs().getInt("IS_CHILD", -1));
        assertEquals(0, prefs().getInt("IS_PERSONALIZE", -1));
        assertFalse(GdprPreferences.isGdprShow(app));
        assertEquals(LoadActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void blankOrNonNumericFieldShowsTheHintAndStays() {
        // Both an empty field and a non-number are tried, each on a freshly built activity.
        for (String day : new String[]{"", "x"}) {
            AgeActivity activity = enter(day, "1", "1990");

            assertEquals(app.getString(R.string.activity_age_subtitle), ShadowToast.getTextOfLatestToast());
            // Nothing starts, the screen stays open and IS_CHILD stays unwritten, so an invalid
            // date stores nothing.
            assertNull(nextStarted(activity));
            assertFalse(activity.isFinishing());
            assertEquals(-1, prefs().getInt("IS_CHILD", -1));
        }
    }

    @Test
    public void recordedConsentSkipsStraightToLoading() {
        // Consent stored before the screen is built makes it start LoadActivity during setup, with
        // no date typed.
        GdprPreferences.setIsPersonalize(app, true);

        AgeActivity activity = Robolectric.buildActivity(AgeActivity.class).setup().get();

        assertEquals(LoadActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
