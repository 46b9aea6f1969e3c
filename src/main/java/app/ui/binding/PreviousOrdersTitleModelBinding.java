/*
 * Inflates or wraps previous_orders_title_model, a ConstraintLayout holding an image view and a
 * text view. bind finds ivPreviousOrders and then tvDeliversToYouIn by id, throwing a
 * NullPointerException that names the first one missing, and otherwise builds the binding.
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

public final class PreviousOrdersTitleModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivPreviousOrders;

  @NonNull
  public final TextView tvDeliversToYouIn;

  private PreviousOrdersTitleModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPreviousOrders, @NonNull TextView tvDeliversToYouIn) {
    this.root = rootView;
    this.ivPreviousOrders = ivPreviousOrders;
    this.tvDeliversToYouIn = tvDeliversToYouIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreviousOrdersTitleModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached; the caller can add getRoot() to a parent afterwards if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousOrdersTitleModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; the addView below attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.previous_orders_title_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousOrdersTitleModelBinding bind(@NonNull View rootView) {
    int id;
    // If ivPreviousOrders is absent, the block ends before tvDeliversToYouIn is searched, so only
    // the first missing id is ever reported.
    missingId: {
      id = R.id.ivPreviousOrders;
      ImageView ivPreviousOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousOrders == null) {
        break missingId;
      }

      id = R.id.tvDeliversToYouIn;
      TextView tvDeliversToYouIn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliversToYouIn == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // after both lookups succeed.
      return new PreviousOrdersTitleModelBinding((ConstraintLayout) rootView, ivPreviousOrders,
          tvDeliversToYouIn);
    }
    // Resolves the int id to its resource name so that the exception text reads as a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
