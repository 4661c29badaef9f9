/*
 * Drives ModLoadActivity through real DownloadService runs against the content server that
 * storedMod starts before each test. Robolectric only records the services an activity starts, so
 * runDownload takes the screen's latest DownloadService intent and runs the service with it by
 * hand. Results come back through the intent's ResultReceiver, and the RealResultReceiver shadow
 * posts them to a Handler, so each check on the screen first idles the main looper or waits.
 */
package galsavel.newaddons.armor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import galsavel.newaddons.armor.activity.Guide2Activity;
import galsavel.newaddons.armor.activity.ModLoadActivity;
import galsavel.newaddons.armor.enums.AdsType;
import galsavel.newaddons.armor.preferences.AdsPreferences;
import galsavel.newaddons.armor.preferences.ThisModIdPreferences;
import galsavel.newaddons.armor.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ConcurrentModificationException;

/**
 * The download of the mod's file through DownloadService, run as Android runs it.
 */
@Config(shadows = RealResultReceiver.class)
public class ModLoadActivityTest extends AppTestBase {

    @Before
    public void storedMod() throws Exception {
        AdsPreferences.setAdsType(app, AdsType.ADMOB);
        ThisModIdPreferences.setThisModId(app, 1);
        startServer(SERVER);
    }

    /**
     * The latest start of DownloadService. The ad and metrics libraries start services too, from
     * their own threads, so a read that meets one of those starts is read again.
     */
    private static Intent lastDownload(ModLoadActivity activity) {
        // Retries with no limit or pause, and ends only when a full pass over the list finishes
        // without meeting a concurrent start.
        while (true) {
            try {
                Intent last = null;
                for (Intent intent : shadowOf(activity).getAllStartedServices())
                    if (intent.getComponent() != null && intent.getComponent().getClassName().equals(DownloadService.class.getName()))
                        last = intent;
                return last;
            } catch (ConcurrentModificationException e) {
                // read again
            }
        }
    }

    /** Runs the download that the screen asked for; returns its intent. */
    private Intent runDownload(ModLoadActivity activity) {
        Intent intent = lastDownload(activity);
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1. Without it, the
        // recorded intent would never be acted on.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    private static TextView button(ModLoadActivity activity) {
        return activity.findViewById(R.id.btnDownloadP);
    }

    @Test
    public void downloadsTheFileAndThenOffersTheGuide() throws Exception {
        storeData(serverData());
        ModLoadActivity load = Robolectric.buildActivity(ModLoadActivity.class).setup().get();
        assertFalse(button(load).isEnabled());
        String url = runDownload(load).getStringExtra(DownloadService.URL);

        // Polls because the download's result reaches the screen only once it has been posted to
        // the main looper.
        waitUntil(() -> button(load).isEnabled());
        assertEquals(app.getString(R.string.activity_mod_guide), button(load).getText().toString());
        assertEquals("Iron Knight Armor " + app.getString(R.string.activity_download_var_sub_2),
                ((TextView) load.findViewById(R.id.tvVarSub1)).getText().toString());
        // Byte-for-byte match between the file the server serves and the file the service saved
        // for that URL.
        assertArrayEquals(Files.readAllBytes(Paths.get(SERVER, "files", "knight.mcaddon")),
                Files.readAllBytes(DownloadService.getFile(app, url).toPath()));

        button(load).performClick();
        assertEquals(Guide2Activity.class.getName(), nextStarted(load).getComponent().getClassName());
    }

    @Test
    public void failedDownloadOffersRepeatAndClose_andOlderRunsAreIgnored() throws Exception {
        // The test expects the download for this data to fail. The content server answers a 404 to
        // any file name it lacks.
        storeData(serverData("knight.mcaddon", "missing.mcaddon"));
        ModLoadActivity load = Robolectric.buildActivity(ModLoadActivity.class).setup().get();
        Intent first = runDownload(load);

        waitUntil(() -> latestAlert() != null);
        AlertDialog dialog = latestAlert();
        // The dialog can't be cancelled, so only its buttons lead on. Meanwhile the label stays at
        // the progress it had, 0%.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(app.getString(R.string.activity_mod_load_btn_progress) + " 0%", button(load).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button asks for the download again. The idle lets the screen start the new
        // DownloadService before lastDownload reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent second = lastDownload(load);
        String id = second.getStringExtra(DownloadService.SERVICE_ID);
        // A repeat gets a fresh SERVICE_ID, which lets the screen tell its results apart from
        // those of the first run.
        assertNotEquals(first.getStringExtra(DownloadService.SERVICE_ID), id);

        ResultReceiver receiver = second.getParcelableExtra(DownloadService.RECEIVER);
        Bundle progress = new Bundle();
        progress.putString(DownloadService.SERVICE_ID, id);
        progress.putInt(DownloadService.PROGRESS, 42);
        // Two hand-made results go to the second run's receiver: 42% progress with the current id,
        // then STATUS_OK with the first run's id. After the idle, the label reads 42% and the
        // button stays disabled, so the stale OK was dropped.
        receiver.send(DownloadService.STATUS_PROCESS, progress);
        Bundle older = new Bundle();
        older.putString(DownloadService.SERVICE_ID, first.getStringExtra(DownloadService.SERVICE_ID));
        receiver.send(DownloadService.STATUS_OK, older);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.activity_mod_load_btn_progress) + " 42%", button(load).getText().toString());
        assertFalse(button(load).isEnabled());

        // Running the second download fails again, so a new dialog replaces the first. Its
        // negative button closes the screen.
        Robolectric.buildService(DownloadService.class, second).create().startCommand(0, 1);
        waitUntil(() -> latestAlert() != dialog);
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(load.isFinishing());
    }
}
