/*
 * Gives typed access to four views of view_delivery_area_header: two TextViews, an ImageButton and
 * an ImageView under a ConstraintLayout root. Either inflate builds the tree unattached and passes
 * it to bind, or bind takes a tree that is already in place. bind fetches each view by id in a
 * fixed order and stops at the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class DeliveryToAreaHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this field, and it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnArea;

  @NonNull
  public final ImageButton imgNotifications;

  @NonNull
  public final ImageView imgReferral;

  @NonNull
  public final TextView tvDeliveryArea;

  private DeliveryToAreaHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnArea,
      @NonNull ImageButton imgNotifications, @NonNull ImageView imgReferral,
      @NonNull TextView tvDeliveryArea) {
    this.rootView = rootView;
    this.btnArea = btnArea;
    this.imgNotifications = imgNotifications;
    this.imgReferral = imgReferral;
    this.tvDeliveryArea = tvDeliveryArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryToAreaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryToAreaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only, and attaching happens below, so a caller that
    // passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.view_delivery_area_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryToAreaHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup break to one error path. id is set before each
    // lookup, so after a break it names exactly the missing view. For example, it holds
    // R.id.imgReferral when btnArea and imgNotifications were found.
    missingId: {
      id = R.id.btnArea;
      TextView btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      // This variable is typed ImageButton, so a view with this id of another type throws
      // ClassCastException here instead of breaking out.
      ImageButton imgNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.imgReferral;
      ImageView imgReferral = ViewBindings.findChildViewById(rootView, id);
      if (imgReferral == null) {
        break missingId;
      }

      id = R.id.tvDeliveryArea;
      TextView tvDeliveryArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryArea == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed, and only here is the root cast to
      // ConstraintLayout.
      return new DeliveryToAreaHeaderBinding((ConstraintLayout) rootView, btnArea, imgNotifications,
          imgReferral, tvDeliveryArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
