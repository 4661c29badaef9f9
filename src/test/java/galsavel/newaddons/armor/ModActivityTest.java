/*
 * Tests the mod's screen for mod 2 with the shipped data. It shows the title and description, and
 * its buttons add a favourite and open the more-apps link. The checks before a download are also
 * covered. Without the game, a dialog offers the game's store page. Without write permission, a
 * request is made with code 911; a denial shows a toast and a grant goes on to ModLoadActivity.
 * When a rationale is due, a snackbar leads to the app's settings, and coming back checks again.
 * With Appodeal, the interstitial must close before the download screen opens.
 */
package galsavel.newaddons.armor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import galsavel.newaddons.armor.activity.ModActivity;
import galsavel.newaddons.armor.activity.ModLoadActivity;
import galsavel.newaddons.armor.enums.AdsType;
import galsavel.newaddons.armor.preferences.AdsPreferences;
import galsavel.newaddons.armor.preferences.FavPreferences;
import galsavel.newaddons.armor.preferences.ThisModIdPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The mod's screen: its content, More, and the checks before the download.
 */
public class ModActivityTest extends AppTestBase {
    /**
     * Write access to external storage is the permission this screen checks before a download.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void storedMod() throws Exception {
        storeData(serverData());
        AdsPreferences.setAdsType(app, AdsType.ADMOB);
        // Mod 2 is Emerald Armor.
        ThisModIdPreferences.setThisModId(app, 2);
    }

    private void installGame() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        // Registering a package with the game's name makes IntentHelper.isExistMcpe report that
        // the game is installed.
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    private static String text(ModActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredModAndMoreOpensTheLink() {
        ModActivity mod = Robolectric.buildActivity(ModActivity.class).setup().get();
        assertEquals("Emerald Armor", text(mod, R.id.name));
        // The mod's title appears both on the page and in the toolbar.
        assertEquals("Emerald Armor", text(mod, R.id.tvTitle));
        assertTrue(text(mod, R.id.description).startsWith("Green armor"));

        mod.findViewById(R.id.btnFav).performClick();
        assertTrue(FavPreferences.isLike(app, "2"));

        // More opens the more-apps link from the shipped config.
        mod.findViewById(R.id.btnMore).performClick();
        Intent more = nextStarted(mod);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("http://localhost:8080/files/more.html", more.getDataString());
    }

    @Test
    public void withoutTheGameTheDialogOffersItsStorePage() {
        ModActivity mod = Robolectric.buildActivity(ModActivity.class).setup().get();
        // The game is not installed here, so download opens a dialog instead of checking the
        // permission.
        mod.findViewById(R.id.btnDownload).performClick();

        AlertDialog dialog = latestAlert();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the game's store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe", nextStarted(mod).getDataString());
    }

    @Test
    public void missingPermissionIsRequestedAndADenialToasts_aGrantGoesOn() {
        installGame();
        ModActivity mod = Robolectric.buildActivity(ModActivity.class).setup().get();
        mod.findViewById(R.id.btnDownload).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(mod).getLastRequestedPermission();
        // Both the request and the settings return use code 911, which is the code the screen
        // answers to.
        assertEquals(911, request.requestCode);
        assertEquals(WRITE, request.requestedPermissions[0]);

        mod.onRequestPermissionsResult(911, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows the permission_no toast.
        assertEquals(app.getString(R.string.permission_no), ShadowToast.getTextOfLatestToast());

        // The shadow app is granted the permission as well, to match the granted result delivered
        // next.
        shadowOf(app).grantPermissions(WRITE);
        mod.onRequestPermissionsResult(911, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ModLoadActivity.class.getName(), nextStarted(mod).getComponent().getClassName());
    }

    @Test
    public void dueRationaleOffersTheSettingsAndComingBackChecksAgain() {
        installGame();
        // A due rationale makes the screen show a snackbar instead of requesting the permission
        // directly. Idling the looper lets the snackbar appear.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        ModActivity mod = Robolectric.buildActivity(ModActivity.class).setup().get();
        mod.findViewById(R.id.btnDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The snackbar action opens this app's details settings for a result, using request code
        // 911.
        mod.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(mod).getNextStartedActivityForResult();
        assertEquals(911, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:galsavel.newaddons.armor", settings.intent.getDataString());

        shadowOf(app).grantPermissions(WRITE);
        // Delivering the result for the settings intent makes the screen check again. With the
        // permission now held, it starts the download screen.
        shadowOf(mod).receiveResult(settings.intent, 0, null);
        assertEquals(ModLoadActivity.class.getName(), nextStarted(mod).getComponent().getClassName());
    }

    @Test
    public void installedGameAndPermissionGoToTheDownloadAfterALoadedInterstitial() {
        AdsPreferences.setAdsType(app, AdsType.APPODEAL);
        installGame();
        shadowOf(app).grantPermissions(WRITE);
        ModActivity mod = Robolectric.buildActivity(ModActivity.class).setup().get();
        mod.findViewById(R.id.btnDownload).performClick();
        // With Appodeal stored, the loaded interstitial comes first, so nothing has started yet.
        assertNull(nextStarted(mod));

        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper closes the interstitial, after which the download screen starts.
        assertEquals(ModLoadActivity.class.getName(), nextStarted(mod).getComponent().getClassName());
    }
}
