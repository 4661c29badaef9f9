/*
 * Activates the AppMetrica analytics SDK once per process using the key from stored server data,
 * and reports named events when a key is present.
 */
package galsavel.newaddons.armor.activity;

import androidx.appcompat.app.AppCompatActivity;

import galsavel.newaddons.armor.preferences.DataPreferences;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class BaseAppmetricaActivity extends AppCompatActivity {
    private static boolean mIsInitAppmetrica = false;

    public void initAppmetrica() {
        if (mIsInitAppmetrica) {
            return;
        }

        // Without a key the flag stays false, so a later call can still activate once a key is
        // stored.
        String key = getAppmetricaKey();
        if (!isAppmetrica(key))
            return;

        try {
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(key).build();
            YandexMetrica.activate(getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(getApplication());
        } catch (Exception ignore) {
        }
        // The flag is set even if activation threw, so a failed activation is not retried.
        mIsInitAppmetrica = true;
    }

    /**
     * Checks the key on every call, so events are silently dropped when no key is configured.
     */
    public void sendMetrica(String key) {
        if (!isAppmetrica(getAppmetricaKey()))
            return;

        try {
            YandexMetrica.reportEvent(key);
        } catch (Exception ignore) {
        }
    }

    private String getAppmetricaKey() {
        return DataPreferences.getData(this).getConfig().getAppmetrica().getKey();
    }

    private boolean isAppmetrica(String key) {
        return !(key == null || key.equals(""));
    }
}
