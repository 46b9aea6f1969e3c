/*
 * Binds the active-order unavailable items layout: a warning icon, a state text and a view-order
 * button under a ConstraintLayout root. Both inflate overloads create the tree from
 * view_active_order_unavailable_items and pass it to bind, which finds the three children in order
 * and throws naming the first missing id.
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

public final class UnavailableItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnViewOrder;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvState;

  private UnavailableItemsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnViewOrder, @NonNull final ImageView ivWarning,
      @NonNull final TextView tvState) {
    this.rootView = rootView;
    this.btnViewOrder = btnViewOrder;
    this.ivWarning = ivWarning;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnavailableItemsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnavailableItemsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is handled by addView below instead of by the inflater, so a true flag with a
    // null parent throws a NullPointerException there.
    final View root = inflater.inflate(R.layout.view_active_order_unavailable_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnavailableItemsBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // btnViewOrder is checked first and tvState last; if ivWarning and tvState are both missing,
    // the message names only ivWarning.
    missingId: {
      id = R.id.btnViewOrder;
      MaterialButton btnViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnViewOrder == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children exist; any other root
      // type throws ClassCastException instead of the missing-view message.
      return new UnavailableItemsBinding((ConstraintLayout) rootView, btnViewOrder, ivWarning, tvState);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
