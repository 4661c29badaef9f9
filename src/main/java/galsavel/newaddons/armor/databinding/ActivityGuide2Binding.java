/*
 * Binds the activity_guide2 layout: an ad banner, a next button and an included titled toolbar,
 * which gets its own PartToolbarTitleBinding. inflate builds the view tree and hands it to bind.
 * bind checks the views in field order and throws NullPointerException naming the first one that
 * is absent.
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

import com.appodeal.ads.BannerView;

public final class ActivityGuide2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView appodealBannerView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final PartToolbarTitleBinding tb;

  private ActivityGuide2Binding(@NonNull LinearLayout rootView,
      @NonNull BannerView appodealBannerView, @NonNull TextView btnNext,
      @NonNull PartToolbarTitleBinding tb) {
    this.rootView = rootView;
    this.appodealBannerView = appodealBannerView;
    this.btnNext = btnNext;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuide2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appodealBannerView;
      BannerView appodealBannerView = rootView.findViewById(id);
      if (appodealBannerView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tb;
      // The include is found as a plain View, then passed to PartToolbarTitleBinding.bind so
      // callers reach its children through tb.
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      PartToolbarTitleBinding binding_tb = PartToolbarTitleBinding.bind(tb);

      // Reached only after all three lookups succeed. The cast requires activity_guide2 to have a
      // LinearLayout root.
      return new ActivityGuide2Binding((LinearLayout) rootView, appodealBannerView, btnNext,
          binding_tb);
    }
    // The id left from the failed step is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
