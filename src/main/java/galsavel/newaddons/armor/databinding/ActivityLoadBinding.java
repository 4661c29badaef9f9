/*
 * Wraps the activity_load layout, whose root RelativeLayout is the only view it exposes. inflate
 * creates the tree, and bind simply casts the root.
 */
package galsavel.newaddons.armor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import galsavel.newaddons.armor.R;

public final class ActivityLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityLoadBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadBinding bind(@NonNull View rootView) {
    // With no child views to look up, a null root is the only check made. It fails fast with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ActivityLoadBinding((RelativeLayout) rootView);
  }
}
