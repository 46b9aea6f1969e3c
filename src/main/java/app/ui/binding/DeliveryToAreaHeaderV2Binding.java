/*
 * Binds the three views of a delivery area header layout: a MaterialButton, an AppCompatImageView
 * and a TextView. inflate produces the tree, and bind resolves each child by id in that order.
 * Only when all three are found does it build the binding, whose root is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class DeliveryToAreaHeaderV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton areaButton;

  @NonNull
  public final AppCompatImageView pinImage;

  @NonNull
  public final TextView deliveryToText;

  private DeliveryToAreaHeaderV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton areaButton, @NonNull AppCompatImageView pinImage,
      @NonNull TextView deliveryToText) {
    this.rootView = rootView;
    this.areaButton = areaButton;
    this.pinImage = pinImage;
    this.deliveryToText = deliveryToText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryToAreaHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryToAreaHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // follows when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_delivery_area_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryToAreaHeaderV2Binding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnAreaV2;
      MaterialButton areaButton = ViewBindings.findChildViewById(rootView, id);
      if (areaButton == null) {
        break missingId;
      }

      id = R.id.imgPin;
      AppCompatImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTo;
      TextView deliveryToText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryToText == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed. The ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new DeliveryToAreaHeaderV2Binding((ConstraintLayout) rootView, areaButton, pinImage,
          deliveryToText);
    }
    // Turns the numeric id into its resource name. For example, a missing imgPin gives "Missing
    // required view with ID: " followed by the imgPin entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
