/*
 * Gives typed handles to the button, icon and two text views of the
 * view_best_nearby_turn_on_location layout under a ConstraintLayout root. inflate produces the
 * tree and defers to bind. bind succeeds only when every id resolves and otherwise throws with the
 * first missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class ViewBestNearbyTurnOnLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTurnLocationOn;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ViewBestNearbyTurnOnLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTurnLocationOn, @NonNull ImageView imgIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTurnLocationOn = btnTurnLocationOn;
    this.imgIcon = imgIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBestNearbyTurnOnLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters by one; the
    // three-argument form is the way to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBestNearbyTurnOnLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call, so the returned view is the layout root that bind casts,
    // whichever flag the caller passed.
    View root = inflater.inflate(R.layout.view_best_nearby_turn_on_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBestNearbyTurnOnLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids mix snake_case (btn_turn_location_on, img_icon, tv_desc) with camelCase (tvTitle).
      // Each must match the layout exactly, while the field names are free to differ.
      id = R.id.btn_turn_location_on;
      MaterialButton btnTurnLocationOn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnLocationOn == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new ViewBestNearbyTurnOnLocationBinding((ConstraintLayout) rootView, 
          btnTurnLocationOn, imgIcon, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
