/*
 * Wraps the layout_group_order_error_sheet layout in an object that exposes its button, image and
 * two text views as non-null fields. The inflate overloads build the tree and delegate to bind.
 * bind resolves the four children in order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first absent ID.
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

public final class OrderErrorSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDiscoverOpenRestaurants;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvErrorTitle;

  private OrderErrorSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDiscoverOpenRestaurants, @NonNull ImageView imgError,
      @NonNull TextView tvErrorText, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnDiscoverOpenRestaurants = btnDiscoverOpenRestaurants;
    this.imgError = imgError;
    this.tvErrorText = tvErrorText;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderErrorSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderErrorSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, so search for layout_group_order_error_sheet,
    // not order_error_sheet alone, when tracing the XML.
    View root = inflater.inflate(R.layout.layout_group_order_error_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderErrorSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The ID uses underscores while the field uses camel case; a rename in the layout must be
      // mirrored in this lookup.
      id = R.id.btn_discover_open_restaurants;
      MaterialButton btnDiscoverOpenRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscoverOpenRestaurants == null) {
        break missingId;
      }

      id = R.id.imgError;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found; any other
      // root type fails here with ClassCastException.
      return new OrderErrorSheetBinding((ConstraintLayout) rootView, btnDiscoverOpenRestaurants,
          imgError, tvErrorText, tvErrorTitle);
    }
    // id still holds the ID whose lookup returned null, because the break leaves the block before
    // id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
