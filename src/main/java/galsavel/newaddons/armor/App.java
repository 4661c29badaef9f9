package galsavel.newaddons.armor;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server Api once, on the base URL setting; callbacks arrive on the main thread.
 */
public class App extends Application {

    private static Api api;

    @Override
    public void onCreate() {
        super.onCreate();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(Api.class);
    }

    public static Api getApi() {
        return api;
    }
}
