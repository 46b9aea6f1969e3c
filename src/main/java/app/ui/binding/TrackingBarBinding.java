/*
 * Wraps a tracking bar that is already inflated. There is no inflate method, so the tree must come
 * from the layout that includes it. bind fetches three TextViews beneath the root in a fixed order
 * and builds the binding only when all three exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

/**
 * Typed handles for layout_tracking_bar, the ETA, payment type and total bar that the active-order
 * banner includes.
 */
public final class TrackingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvTotal;

  private TrackingBarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEta,
      @NonNull TextView tvPaymentType, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvEta = tvEta;
    this.tvPaymentType = tvPaymentType;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id just set, so the exception names the first absent
    // view. For example, with tvEta present and tvPaymentType absent, the message names
    // tvPaymentType even if tvTotal is also absent.
    missingId: {
      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The LinearLayout cast on the root comes last, so a wrong root type surfaces only after all
      // three children are found.
      return new TrackingBarBinding((LinearLayout) rootView, tvEta, tvPaymentType, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
