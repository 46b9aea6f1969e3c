/*
 * Binds the item_not_available_row layout, a ConstraintLayout holding seven text views for an
 * item's name, size, extras, quantity and prices. inflate builds the tree and calls bind. bind
 * looks each text view up by ID and returns the holder only when all seven exist; otherwise it
 * throws an exception naming the first missing ID.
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

public final class ItemNotAvailableRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvExtraPriceCount;

  @NonNull
  public final TextView tvItemExtras;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemSize;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSizePrice;

  /**
   * All seven children are TextViews, so the compiler cannot catch a swapped argument; bind must
   * pass them in exactly this order.
   */
  private ItemNotAvailableRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvExtraPriceCount,
      @NonNull TextView tvItemExtras, @NonNull TextView tvItemName, @NonNull TextView tvItemPrice,
      @NonNull TextView tvItemSize, @NonNull TextView tvQuantity, @NonNull TextView tvSizePrice) {
    this.rootView = rootView;
    this.tvExtraPriceCount = tvExtraPriceCount;
    this.tvItemExtras = tvItemExtras;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvItemSize = tvItemSize;
    this.tvQuantity = tvQuantity;
    this.tvSizePrice = tvSizePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotAvailableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotAvailableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own root; attaching, when asked for,
    // is done by addView below.
    View view = inflater.inflate(R.layout.item_not_available_row, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemNotAvailableRowBinding bind(@NonNull View rootView) {
    // Holds the ID under search so the code after the block can name the one that failed.
    int id;
    missingId: {
      // Lookups run in field order, which also fixes which ID is reported when several are absent.
      id = R.id.tvExtraPriceCount;
      TextView tvExtraPriceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraPriceCount == null) {
        break missingId;
      }

      id = R.id.tvItemExtras;
      TextView tvItemExtras = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExtras == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvItemSize;
      TextView tvItemSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSize == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvSizePrice;
      TextView tvSizePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSizePrice == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups have passed.
      return new ItemNotAvailableRowBinding((ConstraintLayout) rootView, tvExtraPriceCount,
          tvItemExtras, tvItemName, tvItemPrice, tvItemSize, tvQuantity, tvSizePrice);
    }
    // Worked case: only tvQuantity and tvSizePrice are absent; the check for tvQuantity breaks
    // first, so id is R.id.tvQuantity and tvSizePrice is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
