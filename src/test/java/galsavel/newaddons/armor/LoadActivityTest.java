/*
 * Tests LoadActivity fetching the data from the content server on port 8080. Success stores three
 * mods and leads through PpActivity to the list. A failed call, or a server without the data file,
 * shows a retry dialog that cannot be dismissed. A failure that arrives after the user has left
 * shows nothing. Tests that start no server rely on nothing listening on 8080.
 */
package galsavel.newaddons.armor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import galsavel.newaddons.armor.activity.LoadActivity;
import galsavel.newaddons.armor.activity.MainActivity;
import galsavel.newaddons.armor.activity.PpActivity;
import galsavel.newaddons.armor.preferences.DataPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.nio.file.Files;

public class LoadActivityTest extends AppTestBase {

    @Test
    public void loadedDataLeadsThroughConsentToTheListOfMods() throws Exception {
        startServer(SERVER);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();

        // waitUntil keeps idling the main looper, where the Retrofit callback that ends loading is
        // delivered.
        waitUntil(load::isFinishing);
        assertEquals(3, DataPreferences.getData(app).getData().size());
        PpActivity pp = follow(load, PpActivity.class);
        // PpActivity finishes on its own, with no tap, and goes on to the list.
        waitUntil(pp::isFinishing);
        MainActivity main = follow(pp, MainActivity.class);

        RecyclerView rv = rows(main);
        assertEquals(3, rv.getAdapter().getItemCount());
        // The rows follow the data's order, so row 0 and row 2 are the first and last mods.
        assertEquals("Iron Knight Armor", ((TextView) rv.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Obsidian Armor", ((TextView) rv.getChildAt(2).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void failedCallShowsTheDialogAndRepeatGoesOnOnceTheServerAnswers() throws Exception {
        // No server is running, so the call fails to connect.
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();

        waitUntil(() -> latestAlert() != null);
        AlertDialog dialog = latestAlert();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so retry is the only way on.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(load.isFinishing());

        // The server is started before retry is pressed, so the repeated call succeeds and loading
        // ends.
        startServer(SERVER);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(load::isFinishing);
        assertEquals(PpActivity.class.getName(), nextStarted(load).getComponent().getClassName());
    }

    @Test
    public void errorAnswerShowsTheDialog() throws Exception {
        // The server runs but its folder has no data file, so the call is answered without usable
        // data.
        startServer(Files.createTempDirectory("empty").toString());
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();

        waitUntil(() -> latestAlert() != null);
        assertNotNull(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(load.isFinishing());
        // After an error answer, nothing is stored.
        assertNull(DataPreferences.getData(app));
    }

    @Test
    public void failureAfterTheUserLeftShowsNoDialog() throws Exception {
        // A server that takes the call and drops it only once the user has left.
        try (ServerSocket server = new ServerSocket(8080)) {
            ActivityController<LoadActivity> controller = Robolectric.buildActivity(LoadActivity.class).setup();
            // The user leaves and the activity is destroyed before the socket accepts. Closing the
            // accepted connection then makes the call fail with no screen left to show a dialog.
            controller.get().onBackPressed();
            controller.pause().stop().destroy();
            server.accept().close();
        }

        long end = System.currentTimeMillis() + 2000;
        // The looper is pumped for two seconds, so a late callback would have had time to show a
        // dialog.
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(latestAlert());
    }
}
