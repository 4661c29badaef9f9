/*
 * Holds typed references to the views of the activity_age layout: a done button, a label and three
 * EditTexts for day, month and year. Callers get an instance from inflate or bind. bind looks up
 * each view by id and fails on the first id that is missing, so a returned binding has every field
 * set.
 */
package galsavel.newaddons.armor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import galsavel.newaddons.armor.R;

public final class ActivityAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final EditText tvDay;

  @NonNull
  public final EditText tvMonth;

  @NonNull
  public final TextView tvPp;

  @NonNull
  public final EditText tvYear;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAgeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
      @NonNull EditText tvDay, @NonNull EditText tvMonth, @NonNull TextView tvPp,
      @NonNull EditText tvYear) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvPp = tvPp;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params. Attaching is done separately
    // below, so inflate always returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvDay;
      EditText tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      EditText tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvPp;
      TextView tvPp = rootView.findViewById(id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tvYear;
      EditText tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ActivityAgeBinding((LinearLayout) rootView, btnDone, tvDay, tvMonth, tvPp, tvYear);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
