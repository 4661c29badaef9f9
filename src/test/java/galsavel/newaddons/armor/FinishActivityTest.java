/*
 * Walks the screens after a download, using the shipped data, Admob ads and mod 3 as the current
 * mod. Tapping next on the second guide and install on the next screen leads to FinishActivity. It
 * starts the game with the mod file as soon as it is created, and its rate, more and main buttons
 * are then checked. The second test covers the title toolbar on the guide screen: the mod's title,
 * sharing through a chooser, and going back.
 */
package galsavel.newaddons.armor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import galsavel.newaddons.armor.activity.FinishActivity;
import galsavel.newaddons.armor.activity.Guide2Activity;
import galsavel.newaddons.armor.activity.MainActivity;
import galsavel.newaddons.armor.activity.ModInstallActivity;
import galsavel.newaddons.armor.enums.AdsType;
import galsavel.newaddons.armor.preferences.AdsPreferences;
import galsavel.newaddons.armor.preferences.ThisModIdPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The steps after the download, the hand-over to the game, and the title toolbar.
 */
public class FinishActivityTest extends AppTestBase {

    @Before
    public void storedMod() throws Exception {
        storeData(serverData());
        // With Admob stored, each tap starts its screen at once, so the tests need no looper
        // idling between taps.
        AdsPreferences.setAdsType(app, AdsType.ADMOB);
        // Mod 3 is Obsidian Armor, whose file name obsidian.mcaddon shows up in the URI below.
        ThisModIdPreferences.setThisModId(app, 3);
    }

    @Test
    public void stepsLeadToTheFinishWhichHandsTheFileToTheGame() {
        Guide2Activity guide = Robolectric.buildActivity(Guide2Activity.class).setup().get();
        guide.findViewById(R.id.btnNext).performClick();
        ModInstallActivity install = follow(guide, ModInstallActivity.class);
        install.findViewById(R.id.btnInstall).performClick();
        FinishActivity finish = follow(install, FinishActivity.class);

        // The game intent is the first one the finish screen starts, before any button is pressed.
        Intent game = nextStarted(finish);
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals("com.mojang.minecraftpe", game.getPackage());
        // The authority is the package plus ".files", from IntentHelper. The file name is the
        // url's last segment, from DownloadService.getFile.
        assertEquals("content://galsavel.newaddons.armor.files/mods/obsidian.mcaddon", game.getDataString());
        assertTrue((game.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        finish.findViewById(R.id.btnRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=galsavel.newaddons.armor", nextStarted(finish).getDataString());
        finish.findViewById(R.id.btnMore4).performClick();
        // More opens the more-apps link from the shipped config.
        assertEquals("http://localhost:8080/files/more.html", nextStarted(finish).getDataString());

        finish.findViewById(R.id.btnMain).performClick();
        Intent main = nextStarted(finish);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TOP returns to the list already on the stack instead of adding another one, and
        // the finish screen closes itself.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void titleToolbarSharesTheStoreLinkAndGoesBackWithoutAsking() {
        Guide2Activity guide = Robolectric.buildActivity(Guide2Activity.class).setup().get();
        assertEquals("Obsidian Armor", ((android.widget.TextView) guide.findViewById(R.id.tvTitle)).getText().toString());

        guide.findViewById(R.id.btnShare).performClick();
        Intent chooser = nextStarted(guide);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The share text is the template with **store_link** replaced by this app's store URL.
        assertEquals(app.getString(R.string.share_text).replace("**store_link**", "https://play.google.com/store/apps/details?id=galsavel.newaddons.armor"),
                share.getStringExtra(Intent.EXTRA_TEXT));

        guide.findViewById(R.id.btnBack).performClick();
        // Back on this screen finishes without a dialog, unlike the tab screens in
        // MainActivityTest.
        assertTrue(guide.isFinishing());
    }
}
