/*
 * Base class for the Robolectric tests. Before each test it resets, by reflection, the static
 * caches and flags of the preference classes, the ad and analytics base activities, and the ad and
 * consent SDK classes. It also fixes the consent answer. Helpers start the content server as a
 * child JVM listening on port 8080, read and edit the shipped JSON, and store it. Others pump the
 * main looper until a condition holds and follow a started intent into the next screen. After each
 * test, a server that was started is stopped.
 */
package galsavel.newaddons.armor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.explorestack.consent.Consent;
import com.explorestack.consent.ConsentForm;
import com.explorestack.consent.ConsentManager;
import com.google.gson.Gson;

import galsavel.newaddons.armor.activity.BaseAdsActivity;
import galsavel.newaddons.armor.activity.BaseAppmetricaActivity;
import galsavel.newaddons.armor.model.Data;
import galsavel.newaddons.armor.preferences.ChildPreferences;
import galsavel.newaddons.armor.preferences.DataPreferences;
import galsavel.newaddons.armor.preferences.FavPreferences;
import galsavel.newaddons.armor.preferences.GdprPreferences;
import galsavel.newaddons.armor.preferences.ThisModIdPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Runs each test on a fresh app: the process-wide caches are cleared, as a new process would have
 * them. The content server is the one in stubs/server, started as the README starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The same folder holds ContentServer.java and its data directory, and it is also the default
     * folder that tests pass to startServer.
     */
    protected static final String SERVER = "stubs/server";

    protected Application app;
    /**
     * This is null unless the test called startServer, which is what stopServer checks.
     */
    private Process server;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        set(DataPreferences.class, "mData", null);
        set(FavPreferences.class, "mFavMods", null);
        set(ChildPreferences.class, "mIsChild", -1);
        set(GdprPreferences.class, "mIsPersonalize", -1);
        set(ThisModIdPreferences.class, "mThisModId", -1);
        set(BaseAdsActivity.class, "mIsInitAds", false);
        set(BaseAdsActivity.class, "thisAds", null);
        set(BaseAppmetricaActivity.class, "mIsInitAppmetrica", false);
        set(Appodeal.class, "loadedTypes", 0);
        set(Appodeal.class, "interstitialCallbacks", null);
        set(ConsentManager.class, "instance", null);
        // Unless a test changes it, the consent form answers non-personalised.
        ConsentForm.userAnswer = Consent.Status.NON_PERSONALIZED;
    }

    @After
    public void stopServer() throws InterruptedException {
        if (server != null) {
            // The test waits for the process to exit, so port 8080 is free before the next test
            // starts its own server.
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    protected static void set(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        // A null instance means only static fields can be set this way.
        field.set(null, value);
    }

    protected void startServer(String folder) throws Exception {
        // The server source runs directly with the java launcher, with the data folder as its
        // argument. Its output and errors go to target/server.log.
        server = new ProcessBuilder("java", SERVER + "/ContentServer.java", folder)
                .redirectOutput(new File("target/server.log")).redirectErrorStream(true).start();
        // The loop connects every 100 ms for up to 30 s. It fails at once if the process has
        // exited, rather than waiting out the limit.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // A successful connection only shows that something listens on 8080, which is the port
            // the app's base URL is expected to reach.
            try (Socket ignored = new Socket("localhost", 8080)) {
                return;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end || !server.isAlive())
                    fail("the content server did not start");
                Thread.sleep(100);
            }
        }
    }

    /** The shipped data of this app, with each replacement [from, to] made in its text. */
    protected static String serverData(String... replacements) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(SERVER, "data", "galsavel.newaddons.armor.json")), StandardCharsets.UTF_8);
        // Replacements come in pairs: the text at an even index is replaced by the next one
        // everywhere it occurs. For example, ("0.5", "1.0") turns every 0.5 into 1.0.
        for (int i = 0; i < replacements.length; i += 2)
            json = json.replace(replacements[i], replacements[i + 1]);
        return json;
    }

    protected void storeData(String json) {
        // Parsing with Gson and storing through DataPreferences puts the data in place as if the
        // server had delivered it.
        DataPreferences.setServerData(app, new Gson().fromJson(json, Data.class));
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Each round idles the main looper, which runs the Retrofit callbacks that App posts
        // there. The 10 ms sleep gives background threads time to finish, and the wait stops after
        // 20 s.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Checks that from started cls, and builds that screen from the intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // The intent is taken off the started queue, so a later nextStarted returns the one after
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The target is built with the very intent that was started, so any extras it carries
        // reach the new screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list of a screen, laid out so that its rows exist. */
    protected static RecyclerView rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Robolectric does not lay out views on its own. Measuring and laying out at 1080 by 1920
        // creates the row views that getChildAt reads.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    protected static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Each call removes the intent it returns and gives null when nothing else was started.
     */
    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
