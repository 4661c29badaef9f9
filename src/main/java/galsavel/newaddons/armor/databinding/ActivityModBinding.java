/*
 * Binds the activity_mod layout, a ConstraintLayout screen with an ad banner and a run of btn*
 * TextViews. It also holds a favorite ImageView, a name, a description, two images, four
 * LinearLayout panels, an included titled toolbar and three tvVarSub TextViews. inflate creates
 * the tree, optionally adds it to a parent, and then calls bind, which looks up each child by id
 * in field order. The first missing child stops the lookup and raises NullPointerException with
 * that id's resource name; otherwise every field is set and non-null. cl and rootView refer to the
 * same root view.
 */
package galsavel.newaddons.armor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import galsavel.newaddons.armor.R;

import com.appodeal.ads.BannerView;

public final class ActivityModBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView appodealBannerView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnDownloadP;

  /**
   * btnFav is the only btn field typed ImageView. The rest are TextViews, so icon and text calls
   * differ between them.
   */
  @NonNull
  public final ImageView btnFav;

  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final TextView btnMain;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView btnMore2;

  @NonNull
  public final TextView btnMore3;

  @NonNull
  public final TextView btnMore4;

  @NonNull
  public final TextView btnRate;

  /**
   * The same object as rootView. bind takes it by cast rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout llDownloadP;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llInstall;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final TextView name;

  /**
   * Nested binding for the included toolbar. Its children are reached through tb, not through this
   * class.
   */
  @NonNull
  public final PartToolbarTitleBinding tb;

  @NonNull
  public final TextView tvVarSub1;

  @NonNull
  public final TextView tvVarSub3;

  @NonNull
  public final TextView tvVarSub4;

  /**
   * Private; bind is the only caller, and it passes cl as the same view as rootView.
   */
  private ActivityModBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView appodealBannerView, @NonNull TextView btnDownload,
      @NonNull TextView btnDownloadP, @NonNull ImageView btnFav, @NonNull TextView btnInstall,
      @NonNull TextView btnMain, @NonNull TextView btnMore, @NonNull TextView btnMore2,
      @NonNull TextView btnMore3, @NonNull TextView btnMore4, @NonNull TextView btnRate,
      @NonNull ConstraintLayout cl, @NonNull TextView description, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull LinearLayout llDownloadP, @NonNull LinearLayout llFinish,
      @NonNull LinearLayout llInstall, @NonNull LinearLayout llLoad, @NonNull TextView name,
      @NonNull PartToolbarTitleBinding tb, @NonNull TextView tvVarSub1, @NonNull TextView tvVarSub3,
      @NonNull TextView tvVarSub4) {
    // Plain field copies with no checks. The non-null guarantee comes from bind.
    this.rootView = rootView;
    this.appodealBannerView = appodealBannerView;
    this.btnDownload = btnDownload;
    this.btnDownloadP = btnDownloadP;
    this.btnFav = btnFav;
    this.btnInstall = btnInstall;
    this.btnMain = btnMain;
    this.btnMore = btnMore;
    this.btnMore2 = btnMore2;
    this.btnMore3 = btnMore3;
    this.btnMore4 = btnMore4;
    this.btnRate = btnRate;
    this.cl = cl;
    this.description = description;
    this.image = image;
    this.image2 = image2;
    this.llDownloadP = llDownloadP;
    this.llFinish = llFinish;
    this.llInstall = llInstall;
    this.llLoad = llLoad;
    this.name = name;
    this.tb = tb;
    this.tvVarSub1 = tvVarSub1;
    this.tvVarSub3 = tvVarSub3;
    this.tvVarSub4 = tvVarSub4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes no parent, so the root gets no layout params from a parent and is
   * never attached.
   */
  @NonNull
  public static ActivityModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the ConstraintLayout root itself,
    // which bind then casts. Attaching, if asked, happens through addView.
    View root = inflater.inflate(R.layout.activity_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are absent only the earliest is reported.
    // For example, if both btnRate and name are missing, the message names btnRate.
    missingId: {
      id = R.id.appodealBannerView;
      BannerView appodealBannerView = rootView.findViewById(id);
      if (appodealBannerView == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnDownloadP;
      TextView btnDownloadP = rootView.findViewById(id);
      if (btnDownloadP == null) {
        break missingId;
      }

      id = R.id.btnFav;
      ImageView btnFav = rootView.findViewById(id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      TextView btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btnMain;
      TextView btnMain = rootView.findViewById(id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnMore;
      TextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnMore2;
      TextView btnMore2 = rootView.findViewById(id);
      if (btnMore2 == null) {
        break missingId;
      }

      id = R.id.btnMore3;
      TextView btnMore3 = rootView.findViewById(id);
      if (btnMore3 == null) {
        break missingId;
      }

      id = R.id.btnMore4;
      TextView btnMore4 = rootView.findViewById(id);
      if (btnMore4 == null) {
        break missingId;
      }

      id = R.id.btnRate;
      TextView btnRate = rootView.findViewById(id);
      if (btnRate == null) {
        break missingId;
      }

      // No lookup here: cl is the root itself. id keeps the btnRate value, which goes unused
      // because no break follows.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      // The four panels are required like every other child. A layout without one of them fails
      // bind at that panel.
      id = R.id.llDownloadP;
      LinearLayout llDownloadP = rootView.findViewById(id);
      if (llDownloadP == null) {
        break missingId;
      }

      id = R.id.llFinish;
      LinearLayout llFinish = rootView.findViewById(id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.llInstall;
      LinearLayout llInstall = rootView.findViewById(id);
      if (llInstall == null) {
        break missingId;
      }

      id = R.id.llLoad;
      LinearLayout llLoad = rootView.findViewById(id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tb;
      // Found as a plain View and then wrapped by PartToolbarTitleBinding.bind. This runs before
      // the remaining tvVarSub lookups.
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      PartToolbarTitleBinding binding_tb = PartToolbarTitleBinding.bind(tb);

      // tvVarSub1, 3 and 4 are the only tvVarSub ids bound here, checked in that order after the
      // toolbar.
      id = R.id.tvVarSub1;
      TextView tvVarSub1 = rootView.findViewById(id);
      if (tvVarSub1 == null) {
        break missingId;
      }

      id = R.id.tvVarSub3;
      TextView tvVarSub3 = rootView.findViewById(id);
      if (tvVarSub3 == null) {
        break missingId;
      }

      id = R.id.tvVarSub4;
      TextView tvVarSub4 = rootView.findViewById(id);
      if (tvVarSub4 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast requires a ConstraintLayout root;
      // otherwise it throws ClassCastException.
      return new ActivityModBinding((ConstraintLayout) rootView, appodealBannerView, btnDownload,
          btnDownloadP, btnFav, btnInstall, btnMain, btnMore, btnMore2, btnMore3, btnMore4, btnRate,
          cl, description, image, image2, llDownloadP, llFinish, llInstall, llLoad, name,
          binding_tb, tvVarSub1, tvVarSub3, tvVarSub4);
    }
    // getResourceName returns the package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
