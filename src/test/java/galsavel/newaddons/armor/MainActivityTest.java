/*
 * Covers the tab screens on the shipped data with Admob, except the last test, which uses
 * Appodeal. It checks the row titles and margins, the like button that toggles a favourite and its
 * icon, and that tapping a row stores the mod id and opens ModActivity. It also checks that the
 * favourites tab lists only liked mods, tabs that replace one another and highlight their own tab,
 * the exit dialog, and an interstitial that holds navigation back until it closes.
 */
package galsavel.newaddons.armor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galsavel.newaddons.armor.activity.FavActivity;
import galsavel.newaddons.armor.activity.GuideActivity;
import galsavel.newaddons.armor.activity.MainActivity;
import galsavel.newaddons.armor.activity.ModActivity;
import galsavel.newaddons.armor.enums.AdsType;
import galsavel.newaddons.armor.preferences.AdsPreferences;
import galsavel.newaddons.armor.preferences.FavPreferences;
import galsavel.newaddons.armor.preferences.ThisModIdPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The list, the favourites and the tab toolbar.
 */
public class MainActivityTest extends AppTestBase {

    @Before
    public void storedData() throws Exception {
        storeData(serverData());
        AdsPreferences.setAdsType(app, AdsType.ADMOB);
    }

    private static String title(RecyclerView rv, int row) {
        // getChildAt counts laid-out views. It matches row positions only while every row fits in
        // the 1080 by 1920 layout set by rows.
        return ((TextView) rv.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    private static ViewGroup.MarginLayoutParams margins(RecyclerView rv, int row) {
        return (ViewGroup.MarginLayoutParams) rv.getChildAt(row).getLayoutParams();
    }

    private static int likeIcon(RecyclerView rv, int row) {
        ImageView like = rv.getChildAt(row).findViewById(R.id.btnLike);
        // The resource the drawable was created from tells which like icon is shown.
        return shadowOf(like.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsShowTheModsAndTheLikeButtonTogglesTheFavourite() {
        RecyclerView rv = rows(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("Emerald Armor", title(rv, 1));
        int margin = app.getResources().getDimensionPixelSize(R.dimen.item_mod_margin);
        // Only the first row has a top margin and only the last has a bottom margin. With three
        // rows, row 0 has top = margin and bottom = 0, row 1 has none, and row 2 has bottom =
        // margin.
        assertEquals(margin, margins(rv, 0).topMargin);
        assertEquals(0, margins(rv, 0).bottomMargin);
        assertEquals(0, margins(rv, 1).topMargin);
        assertEquals(margin, margins(rv, 2).bottomMargin);
        assertEquals(R.mipmap.ic_btn_like, likeIcon(rv, 1));

        // Row 1 is Emerald Armor, mod id 2.
        rv.getChildAt(1).findViewById(R.id.btnLike).performClick();
        // Laying out again rebinds the changed row, so the icon read next reflects the new state.
        rv.layout(0, 0, 1080, 1920);
        // Favourites are kept by the mod id as a string.
        assertTrue(FavPreferences.isLike(app, "2"));
        assertEquals(R.mipmap.ic_btn_like_a, likeIcon(rv, 1));

        // A second tap toggles the favourite back off and restores the plain icon.
        rv.getChildAt(1).findViewById(R.id.btnLike).performClick();
        rv.layout(0, 0, 1080, 1920);
        assertFalse(FavPreferences.isLike(app, "2"));
        assertEquals(R.mipmap.ic_btn_like, likeIcon(rv, 1));
    }

    @Test
    public void tappingARowStoresItsIdAndOpensTheMod() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 holds mod id 3, which is stored as the current mod before ModActivity starts.
        rows(main).getChildAt(2).performClick();

        assertEquals(3, ThisModIdPreferences.getThisModId(app));
        assertEquals(ModActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void favouritesListOnlyTheLikedMods() {
        // One changeFav call toggles mod 3 on, so it is the only favourite.
        FavPreferences.changeFav(app, "3");
        FavActivity fav = Robolectric.buildActivity(FavActivity.class).setup().get();
        RecyclerView rv = rows(fav);

        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Obsidian Armor", title(rv, 0));
        rv.getChildAt(0).performClick();
        assertEquals(3, ThisModIdPreferences.getThisModId(app));
        assertEquals(ModActivity.class.getName(), nextStarted(fav).getComponent().getClassName());
    }

    @Test
    public void tabsSwitchScreensAndHighlightTheCurrentOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnGuide).performClick();
        // Tabs replace each other: the old screen finishes when the next one starts.
        assertTrue(main.isFinishing());
        GuideActivity guide = follow(main, GuideActivity.class);

        // The current tab is drawn at full alpha with its underline visible. The others are at
        // half alpha with their underline invisible.
        assertEquals(1f, guide.findViewById(R.id.tvGuide).getAlpha(), 0);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.vGuide).getVisibility());
        assertEquals(0.5f, guide.findViewById(R.id.tvApps).getAlpha(), 0);
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.vApps).getVisibility());

        guide.findViewById(R.id.btnFav).performClick();
        FavActivity fav = follow(guide, FavActivity.class);
        assertEquals(View.VISIBLE, fav.findViewById(R.id.vFav).getVisibility());
        fav.findViewById(R.id.btnApps).performClick();
        follow(fav, MainActivity.class);
    }

    @Test
    public void backOnATabScreenAsksBeforeExiting() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onBackPressed();
        // On this dialog, the positive button stays on the screen and the negative one exits.
        // Idling the looper lets the click's work run before the check.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loadedInterstitialIsShownAndNavigationGoesOnAfterItCloses() throws Exception {
        AdsPreferences.setAdsType(app, AdsType.APPODEAL);
        // With Appodeal stored, the banner container is shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.appodealBannerView).getVisibility());

        rows(main).getChildAt(0).performClick();
        // A loaded interstitial is shown first, so nothing has started yet.
        assertNull(nextStarted(main));

        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper lets the interstitial close, and only then does the mod screen start.
        assertEquals(ModActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
