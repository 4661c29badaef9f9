/*
 * Fetches the app's initial data from the server, identifying the app by sending its package name
 * in a header. On success it stores the data, starts analytics and moves on to the privacy screen.
 * On an HTTP error or a network failure it shows a retry dialog that cannot be dismissed.
 */
package galsavel.newaddons.armor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import galsavel.newaddons.armor.App;
import galsavel.newaddons.armor.R;
import galsavel.newaddons.armor.databinding.ActivityLoadBinding;
import galsavel.newaddons.armor.model.Data;
import galsavel.newaddons.armor.preferences.DataPreferences;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadActivity extends BaseActivity {

    private ActivityLoadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        startLoad();

    }

    private void startLoad() {
        HashMap<String, String> params = new HashMap<>();

        params.put("X-BUNDLE", getPackageName());

        // The call runs asynchronously. Retrofit on Android delivers these callbacks on the main
        // thread, so they can touch the UI directly.
        App.getApi().getData(params).enqueue(new Callback<Data>() {
            @Override
            public void onResponse(Call<Data> call, Response<Data> response) {
                // A response with a non-2xx status lands here and is treated the same as a network
                // failure.
                if (!response.isSuccessful()) {
                    loadError();
                } else {
                    loadSuccess(response.body());
                }

            }

            @Override
            public void onFailure(Call<Data> call, Throwable t) {
                loadError();
            }
        });
    }

    private void loadError() {
        // After the user has left this screen there is no window left to show the dialog on.
        if (isFinishing())
            return;

        AlertDialog.Builder exitAlert = new AlertDialog.Builder(this);

        exitAlert.setTitle(getString(R.string.dialog_load_err_title))
                .setMessage(getString(R.string.dialog_load_err_subtitle))
                .setPositiveButton(getString(R.string.dialog_load_err_repeat), (dialogInterface, i) -> startLoad());

        AlertDialog dialog = exitAlert.create();
        // The dialog cannot be cancelled, so the user must retry. Each retry sends a new request,
        // and a repeated failure opens another dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void loadSuccess(Data data) {
        // Storing the data must come first, because initAppmetrica and every later screen read
        // their config from DataPreferences.
        DataPreferences.setServerData(this, data);

        initAppmetrica();

        startActivity(PpActivity.class);
        // Finishing removes the loading screen so back does not trigger another fetch.
        finish();
    }
}
