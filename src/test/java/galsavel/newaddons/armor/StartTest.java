/*
 * Finds the launcher activity by resolving a MAIN/LAUNCHER intent for the app's package, then
 * builds it with that intent. It checks that the activity stays open and shows the age screen's
 * btnDone and tvDay views.
 */
package galsavel.newaddons.armor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the manifest's launcher activity, built as the host builds it.
 */
public class StartTest extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsTheAgeScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // The resolved class name is loaded by reflection, so the test follows whatever activity
        // the manifest names.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);

        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDone).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvDay).getVisibility());
    }
}
