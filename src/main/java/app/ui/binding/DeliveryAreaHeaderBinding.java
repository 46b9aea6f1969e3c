/*
 * Gives typed access to the views of the view_delivery_area_header layout. inflate routes to bind,
 * which looks up the five children by id in a fixed order. It builds the binding only when all
 * five are present. The first absent child ends the lookups with a NullPointerException that names
 * its id. The root must be a ConstraintLayout, checked by a cast after all lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelio.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeliveryAreaHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnArea;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout, found by id like the other
   * children, so it is not the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout deliverySection;

  @NonNull
  public final ImageButton imgNotifications;

  /**
   * A LottieAnimationView is held like any other child; this class only stores the reference and
   * sets up no animation.
   */
  @NonNull
  public final LottieAnimationView imgReferral;

  @NonNull
  public final TextView tvDeliveryTo;

  /**
   * Private, so every instance comes from bind with all five children already null-checked.
   */
  private DeliveryAreaHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnArea,
      @NonNull ConstraintLayout deliverySection, @NonNull ImageButton imgNotifications,
      @NonNull LottieAnimationView imgReferral, @NonNull TextView tvDeliveryTo) {
    this.rootView = rootView;
    this.btnArea = btnArea;
    this.deliverySection = deliverySection;
    this.imgNotifications = imgNotifications;
    this.imgReferral = imgReferral;
    this.tvDeliveryTo = tvDeliveryTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAreaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryAreaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind; a non-null parent still
    // supplies layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_delivery_area_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAreaHeaderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The lookup order below decides which id is reported when several are missing. For example,
    // with both imgNotifications and tvDeliveryTo absent, only imgNotifications is named.
    missingId: {
      id = R.id.btnArea;
      TextView btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.deliverySection;
      ConstraintLayout deliverySection = ViewBindings.findChildViewById(rootView, id);
      if (deliverySection == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      ImageButton imgNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.imgReferral;
      LottieAnimationView imgReferral = ViewBindings.findChildViewById(rootView, id);
      if (imgReferral == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTo;
      TextView tvDeliveryTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTo == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DeliveryAreaHeaderBinding((ConstraintLayout) rootView, btnArea, deliverySection,
          imgNotifications, imgReferral, tvDeliveryTo);
    }
    // Converts the id left in id at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
