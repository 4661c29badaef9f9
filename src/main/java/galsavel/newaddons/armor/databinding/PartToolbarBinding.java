/*
 * Holds typed references to the views of the part_toolbar layout so callers reach them without
 * repeated lookups. Either inflate overload loads the layout and hands its root to bind. bind
 * looks up nine child views by id and builds the binding only when all of them are found. bind can
 * also be called directly on a view inflated elsewhere. The three button containers each pair with
 * a text view and a plain view sharing the same suffix: Apps, Fav and Guide.
 */
package galsavel.newaddons.armor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import galsavel.newaddons.armor.R;

/**
 * Instances come only from bind, so every field is set and non-null once construction succeeds.
 */
public final class PartToolbarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnApps;

  @NonNull
  public final LinearLayout btnFav;

  @NonNull
  public final LinearLayout btnGuide;

  @NonNull
  public final TextView tvApps;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final View vApps;

  @NonNull
  public final View vFav;

  @NonNull
  public final View vGuide;

  private PartToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnApps,
      @NonNull LinearLayout btnFav, @NonNull LinearLayout btnGuide, @NonNull TextView tvApps,
      @NonNull TextView tvFav, @NonNull TextView tvGuide, @NonNull View vApps, @NonNull View vFav,
      @NonNull View vGuide) {
    this.rootView = rootView;
    this.btnApps = btnApps;
    this.btnFav = btnFav;
    this.btnGuide = btnGuide;
    this.tvApps = tvApps;
    this.tvFav = tvFav;
    this.tvGuide = tvGuide;
    this.vApps = vApps;
    this.vFav = vFav;
    this.vGuide = vGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root rather than the
    // parent, while parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.part_toolbar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found;
    // reaching the return means all nine lookups succeeded.
    missingId: {
      id = R.id.btnApps;
      LinearLayout btnApps = rootView.findViewById(id);
      if (btnApps == null) {
        break missingId;
      }

      id = R.id.btnFav;
      LinearLayout btnFav = rootView.findViewById(id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btnGuide;
      LinearLayout btnGuide = rootView.findViewById(id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.tvApps;
      TextView tvApps = rootView.findViewById(id);
      if (tvApps == null) {
        break missingId;
      }

      id = R.id.tvFav;
      TextView tvFav = rootView.findViewById(id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.vApps;
      View vApps = rootView.findViewById(id);
      if (vApps == null) {
        break missingId;
      }

      id = R.id.vFav;
      View vFav = rootView.findViewById(id);
      if (vFav == null) {
        break missingId;
      }

      id = R.id.vGuide;
      View vGuide = rootView.findViewById(id);
      if (vGuide == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other view type throws
      // ClassCastException.
      return new PartToolbarBinding((LinearLayout) rootView, btnApps, btnFav, btnGuide, tvApps,
          tvFav, tvGuide, vApps, vFav, vGuide);
    }
    // getResourceName turns the numeric id into its package:type/name form, such as
    // galsavel.newaddons.armor:id/btnFav, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
