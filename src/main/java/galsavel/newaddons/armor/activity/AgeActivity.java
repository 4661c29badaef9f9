/*
 * Asks the user for a birth date, records whether they are under thirteen, and then moves on to
 * the loading screen. When the consent screen is not needed, onCreate calls next() at once and
 * skips the form, though it still sets up the views. The day, month and year fields are parsed on
 * Done. Any parse failure shows the subtitle text as a toast and keeps the user here.
 */
package galsavel.newaddons.armor.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Toast;

import galsavel.newaddons.armor.R;
import galsavel.newaddons.armor.databinding.ActivityAgeBinding;
import galsavel.newaddons.armor.preferences.ChildPreferences;
import galsavel.newaddons.armor.preferences.GdprPreferences;

import java.util.Calendar;

public class AgeActivity extends BaseActivity {

    private ActivityAgeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The rest of onCreate still runs after next(), so the views are set up even though this
        // activity is already finishing.
        if (!GdprPreferences.isGdprShow(this)) {
            next();
        }

        String textH = getString(R.string.activity_age_pp, getString(R.string.activity_pp_url));

        binding.tvPp.setText(Html.fromHtml(textH));
        binding.tvPp.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnDone.setOnClickListener(view -> checkChild());
    }

    private void checkChild() {

        try {
            int day = Integer.parseInt(binding.tvDay.getText().toString());
            int month = Integer.parseInt(binding.tvMonth.getText().toString());
            int year = Integer.parseInt(binding.tvYear.getText().toString());

            // Date on which the user turns 13
            Calendar birthDateCal = Calendar.getInstance();
            // Calendar months are zero-based, hence month - 1. For example, day 15, month 6, year
            // Y becomes the 15th of month index 5 in year Y + 13. Calendar is lenient by default,
            // so a day such as 31 in a short month rolls over instead of throwing. Only text that
            // is not a number reaches the catch.
            birthDateCal.set(year + 13, month - 1, day);

            // The time of day comes from getInstance, so on the thirteenth birthday itself the
            // date is not after now and the user counts as not a child.
            if (birthDateCal.after(Calendar.getInstance())) {
                ChildPreferences.setIsChild(this, true);
            } else
                ChildPreferences.setIsChild(this, false);

            next();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.activity_age_subtitle), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finishing here removes the age screen from the back stack.
     */
    private void next() {
        startActivity(LoadActivity.class);
        finish();
    }
}
