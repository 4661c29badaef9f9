/*
 * IntentService runs onHandleIntent on one worker thread, one intent after another. Each intent
 * must carry the RECEIVER, SERVICE_ID and URL extras. The response body is streamed into
 * getFile(url), and PROGRESS is sent each time the whole-number percentage changes. Once the
 * streams are closed, STATUS_OK follows; any exception ends in STATUS_ERROR instead. Every bundle
 * echoes SERVICE_ID, so a receiver that tracks several downloads can tell them apart.
 */
package galsavel.newaddons.armor.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads URL on its worker thread into getFile, reporting progress, then success or failure,
 * each with SERVICE_ID, to RECEIVER.
 */
public class DownloadService extends IntentService {
    /**
     * These keys name the intent extras, and SERVICE_ID and PROGRESS are also used as keys in the
     * result bundles.
     */
    public static final String URL = "URL";
    public static final String SERVICE_ID = "SERVICE_ID";
    public static final String RECEIVER = "RECEIVER";
    public static final String PROGRESS = "PROGRESS";

    /**
     * These are the result codes passed to ResultReceiver.send, one kind of message each.
     */
    public static final int STATUS_PROCESS = 1;
    public static final int STATUS_OK = 2;
    public static final int STATUS_ERROR = 3;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * The file in external storage that a download of this url is saved to.
     */
    public static File getFile(Context context, String url) {
        // The name is the url's last path segment. For example, .../files/mods/obsidian.mcaddon
        // becomes obsidian.mcaddon in the app's external files directory, so two urls that end the
        // same write to one file.
        return new File(context.getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        String serviceId = intent.getStringExtra(SERVICE_ID);
        String url = intent.getStringExtra(URL);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Dividing by 100 accepts 200 to 299 only. A 404 gives 4, and the IOException thrown
            // here is caught below as STATUS_ERROR.
            if (connection.getResponseCode() / 100 != 2)
                throw new IOException("HTTP " + connection.getResponseCode());
            // This is -1 when the server sends no length, which the progress formula below guards
            // against.
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(getFile(this, url))) {
                byte[] buffer = new byte[8192];
                long done = 0;
                // Starting at -1 means the first chunk always reports, even at 0 percent.
                int last = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, 8192 bytes done of 20000 gives 8192*100/20000 = 40. The product
                    // is computed in long, so large files do not overflow. With no known length,
                    // the percentage stays 0, so only one progress message goes out.
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    // Reporting only on a change caps the progress messages at 101, however many
                    // chunks arrive.
                    if (progress != last) {
                        last = progress;
                        Bundle data = result(serviceId);
                        data.putInt(PROGRESS, progress);
                        receiver.send(STATUS_PROCESS, data);
                    }
                }
            }
            // This is sent after try-with-resources has closed both streams, so the file is
            // complete when the receiver hears STATUS_OK.
            receiver.send(STATUS_OK, result(serviceId));
        } catch (Exception e) {
            // Catching Exception turns a bad url, a failed connection, an HTTP error or a write
            // failure into the same STATUS_ERROR message.
            receiver.send(STATUS_ERROR, result(serviceId));
        }
    }

    private static Bundle result(String serviceId) {
        Bundle data = new Bundle();
        data.putString(SERVICE_ID, serviceId);
        return data;
    }
}
