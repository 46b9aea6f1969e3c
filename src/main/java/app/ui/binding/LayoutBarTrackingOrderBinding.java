/*
 * Exposes the seven children of the layout_bar_tracking_order layout, five text views and two
 * plain divider views, as final fields beside a private ConstraintLayout root. inflate creates the
 * tree without attaching it during inflation, optionally adds it to the parent, then calls bind.
 * bind resolves every child by id in declaration order and throws on the first gap, so a returned
 * binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class LayoutBarTrackingOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvEtaValue;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvOrderTotalValue;

  /**
   * Declared as AppCompatTextView while the other texts use TextView, so the element with id
   * tvPaymentType must be an AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvPaymentType;

  /**
   * Typed as View, so any widget carrying this id satisfies bind; only its presence is checked.
   */
  @NonNull
  public final View viewVerticalDivider1;

  @NonNull
  public final View viewVerticalDivider2;

  private LayoutBarTrackingOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEta,
      @NonNull TextView tvEtaValue, @NonNull TextView tvOrderTotal,
      @NonNull TextView tvOrderTotalValue, @NonNull AppCompatTextView tvPaymentType,
      @NonNull View viewVerticalDivider1, @NonNull View viewVerticalDivider2) {
    this.rootView = rootView;
    this.tvEta = tvEta;
    this.tvEtaValue = tvEtaValue;
    this.tvOrderTotal = tvOrderTotal;
    this.tvOrderTotalValue = tvOrderTotalValue;
    this.tvPaymentType = tvPaymentType;
    this.viewVerticalDivider1 = viewVerticalDivider1;
    this.viewVerticalDivider2 = viewVerticalDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarTrackingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarTrackingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced off so the return value is the inflated root itself; with a null parent,
    // the root gets no parent-derived layout parameters.
    View root = inflater.inflate(R.layout.layout_bar_tracking_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarTrackingOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids are tvETA and tvETAValue while the fields are tvEta and tvEtaValue; lookups go by
      // the id, not by the field name.
      id = R.id.tvETA;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tvETAValue;
      TextView tvEtaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEtaValue == null) {
        break missingId;
      }

      id = R.id.tvOrderTotal;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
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

      id = R.id.view_vertical_divider_1;
      View viewVerticalDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider1 == null) {
        break missingId;
      }

      id = R.id.view_vertical_divider_2;
      View viewVerticalDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider2 == null) {
        break missingId;
      }

      return new LayoutBarTrackingOrderBinding((ConstraintLayout) rootView, tvEta, tvEtaValue,
          tvOrderTotal, tvOrderTotalValue, tvPaymentType, viewVerticalDivider1,
          viewVerticalDivider2);
    }
    // id still holds the value set just before the failed lookup. If both dividers are missing,
    // the message names view_vertical_divider_1 because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
