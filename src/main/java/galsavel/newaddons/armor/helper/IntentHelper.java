/*
 * Starts view intents for other apps. The store methods build a store page URL from a package
 * name, and startMore reads the link from the stored server data. startMcpeMod wraps the file that
 * DownloadService saved in a FileProvider content URI and aims it at the game package. Each path
 * ends in a direct context.startActivity call. isExistMcpe asks the package manager whether the
 * game is installed.
 */
package galsavel.newaddons.armor.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import galsavel.newaddons.armor.preferences.DataPreferences;
import galsavel.newaddons.armor.service.DownloadService;

/**
 * Intents to the game, the store and the more-apps link.
 */
public class IntentHelper {
    private static final String MCPE = "com.mojang.minecraftpe";

    /**
     * The lookup throws NameNotFoundException when the package is absent, so catching it is how
     * this returns false.
     */
    public static boolean isExistMcpe(Context context) {
        try {
            context.getPackageManager().getPackageInfo(MCPE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startGpMcpe(Context context) {
        startGp(context, MCPE);
    }

    public static void startGpThis(Context context) {
        startGp(context, context.getPackageName());
    }

    private static void startGp(Context context, String packageName) {
        startUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void startMore(Context context) {
        // DataPreferences must already hold the loaded data, because the link is read from its
        // config.
        startUrl(context, DataPreferences.getData(context).getConfig().getMoreAppsLink());
    }

    private static void startUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Hands the file that DownloadService saved for this url to the game.
     */
    public static void startMcpeMod(Context context, String url) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files",
                DownloadService.getFile(context, url));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type comes from the content resolver for this URI, so the game receives the
        // type the provider reports.
        intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        // Setting the package sends the intent only to the game, so no app chooser appears.
        intent.setPackage(MCPE);
        // Gives the game read access to this one content URI; without it, the game could not open
        // the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
