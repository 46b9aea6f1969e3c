/*
 * Inflates or wraps include_delivery_to_area_header, a ConstraintLayout holding two text views,
 * btnArea and deliveryLabel. bind finds btnArea and then deliveryLabel by id and throws a
 * NullPointerException naming the first one absent; otherwise it returns a binding that exposes
 * both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class IncludeDeliveryToAreaHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as TextView, so the view under btnArea only needs to be a TextView or one of its
   * subclasses.
   */
  @NonNull
  public final TextView btnArea;

  @NonNull
  public final TextView deliveryLabel;

  private IncludeDeliveryToAreaHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnArea, @NonNull TextView deliveryLabel) {
    this.root = rootView;
    this.btnArea = btnArea;
    this.deliveryLabel = deliveryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeDeliveryToAreaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeliveryToAreaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_delivery_to_area_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeliveryToAreaHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the message after the block names the
    // view that was not found.
    missingId: {
      id = R.id.btnArea;
      TextView btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.deliveryLabel;
      TextView deliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass; otherwise ClassCastException is
      // thrown.
      return new IncludeDeliveryToAreaHeaderBinding((ConstraintLayout) rootView, btnArea,
          deliveryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
