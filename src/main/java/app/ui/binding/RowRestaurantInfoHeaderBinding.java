/*
 * Wraps the row_restaurnt_info_header layout: a logo image and four text views found by id, plus
 * the ConstraintLayout root. That root is held privately behind getRoot and also exposed publicly
 * as container. bind resolves the children in order and throws on the first missing one; inflate
 * only builds the tree and forwards its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class RowRestaurantInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRestaurantLogo;

  /**
   * Holds the same object as rootView: bind fills it from the root by a cast, not by an id lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvOrderShortCode;

  @NonNull
  public final TextView tvOrderTotalValue;

  @NonNull
  public final AppCompatTextView tvPaymentType;

  @NonNull
  public final TextView tvRestaurantName;

  private RowRestaurantInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRestaurantLogo, @NonNull ConstraintLayout container,
      @NonNull TextView tvOrderShortCode, @NonNull TextView tvOrderTotalValue,
      @NonNull AppCompatTextView tvPaymentType, @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.imgRestaurantLogo = imgRestaurantLogo;
    this.container = container;
    this.tvOrderShortCode = tvOrderShortCode;
    this.tvOrderTotalValue = tvOrderTotalValue;
    this.tvPaymentType = tvPaymentType;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRestaurantInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRestaurantInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; attachment happens through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.row_restaurnt_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRestaurantInfoHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgRestaurantLogo;
      ImageView imgRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgRestaurantLogo == null) {
        break missingId;
      }

      // This cast comes after the logo lookup. A non-ConstraintLayout root therefore throws
      // ClassCastException only once the logo is found; with the logo absent, the missing-view
      // error comes first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvOrderShortCode;
      TextView tvOrderShortCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderShortCode == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalValue;
      TextView tvOrderTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalValue == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      AppCompatTextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      return new RowRestaurantInfoHeaderBinding((ConstraintLayout) rootView, imgRestaurantLogo,
          container, tvOrderShortCode, tvOrderTotalValue, tvPaymentType, tvRestaurantName);
    }
    // The error names the first failing id in order: logo, short code, order total, payment type,
    // then restaurant name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
