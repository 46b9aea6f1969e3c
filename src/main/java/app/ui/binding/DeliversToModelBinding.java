/*
 * Binds R.layout.delivers_to_model to four typed child views under a ConstraintLayout root.
 * inflate builds the tree and delegates to bind. bind resolves btnChange, ivDeliveryEnabled,
 * tvArea and tvDeliversToYouIn in that order and builds the binding only when all four are found.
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

public final class DeliversToModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChange;

  @NonNull
  public final ImageView ivDeliveryEnabled;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDeliversToYouIn;

  private DeliversToModelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnChange, @NonNull final ImageView ivDeliveryEnabled,
      @NonNull final TextView tvArea, @NonNull final TextView tvDeliversToYouIn) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.ivDeliveryEnabled = ivDeliveryEnabled;
    this.tvArea = tvArea;
    this.tvDeliversToYouIn = tvDeliversToYouIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliversToModelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed false so parent only provides layout params. Attaching is done
   * separately by addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DeliversToModelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.delivers_to_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliversToModelBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If tvArea and tvDeliversToYouIn are both missing, id is still R.id.tvArea at the break, so
    // only that name appears in the error.
    missingId: {
      id = R.id.btnChange;
      final MaterialButton btnChange = ViewBindings.findChildViewById(rootView, R.id.btnChange);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.ivDeliveryEnabled;
      final ImageView ivDeliveryEnabled = ViewBindings.findChildViewById(rootView, R.id.ivDeliveryEnabled);
      if (ivDeliveryEnabled == null) {
        break missingId;
      }

      id = R.id.tvArea;
      final TextView tvArea = ViewBindings.findChildViewById(rootView, R.id.tvArea);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvDeliversToYouIn;
      final TextView tvDeliversToYouIn = ViewBindings.findChildViewById(rootView, R.id.tvDeliversToYouIn);
      if (tvDeliversToYouIn == null) {
        break missingId;
      }

      // Runs only when every lookup returned non-null. The root cast throws ClassCastException if
      // the layout's top-level view is not a ConstraintLayout.
      return new DeliversToModelBinding((ConstraintLayout) rootView, btnChange, ivDeliveryEnabled,
          tvArea, tvDeliversToYouIn);
    }
    // The exception carries the resolved resource name rather than the number, for example a
    // message ending in id/btnChange.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
