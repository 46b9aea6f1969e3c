/*
 * Binds R.layout.row_reorder_model_v2, whose root is a CardView, to typed views: six children
 * found by id, plus object, which is the root itself. inflate builds the tree and delegates to
 * bind. bind checks the ids in a fixed order and passes the views to the private constructor only
 * when none is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class RowReorderModelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnReorder;

  @NonNull
  public final AppCompatImageView imgLogo;

  /**
   * Same object as rootView, assigned in bind from the root without a lookup.
   */
  @NonNull
  public final CardView object;

  @NonNull
  public final TextView tvFirstITemQty;

  @NonNull
  public final TextView tvFirstItem;

  @NonNull
  public final TextView tvMoreItems;

  @NonNull
  public final TextView tvRestaurantName;

  private RowReorderModelBinding(@NonNull final CardView rootView,
      @NonNull final MaterialButton btnReorder, @NonNull final AppCompatImageView imgLogo,
      @NonNull final CardView object, @NonNull final TextView tvFirstITemQty,
      @NonNull final TextView tvFirstItem, @NonNull final TextView tvMoreItems,
      @NonNull final TextView tvRestaurantName) {
    this.rootView = rootView;
    this.btnReorder = btnReorder;
    this.imgLogo = imgLogo;
    this.object = object;
    this.tvFirstITemQty = tvFirstITemQty;
    this.tvFirstItem = tvFirstItem;
    this.tvMoreItems = tvMoreItems;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReorderModelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater is always told not to
   * attach, so addView performs the attach.
   */
  @NonNull
  public static RowReorderModelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.row_reorder_model_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReorderModelBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookup order sets which id is reported. With imgLogo and tvMoreItems both absent, the
    // error names imgLogo.
    missingId: {
      id = R.id.btn_reorder;
      final MaterialButton btnReorder = ViewBindings.findChildViewById(rootView, R.id.btn_reorder);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      final AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, R.id.imgLogo);
      if (imgLogo == null) {
        break missingId;
      }

      // The cast runs after the btn_reorder and imgLogo checks. A non-CardView root with those two
      // present throws ClassCastException here, before later views are checked.
      final CardView object = (CardView) rootView;

      id = R.id.tvFirstITemQty;
      final TextView tvFirstITemQty = ViewBindings.findChildViewById(rootView, R.id.tvFirstITemQty);
      if (tvFirstITemQty == null) {
        break missingId;
      }

      id = R.id.tvFirstItem;
      final TextView tvFirstItem = ViewBindings.findChildViewById(rootView, R.id.tvFirstItem);
      if (tvFirstItem == null) {
        break missingId;
      }

      id = R.id.tvMoreItems;
      final TextView tvMoreItems = ViewBindings.findChildViewById(rootView, R.id.tvMoreItems);
      if (tvMoreItems == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      final TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, R.id.tvRestaurantName);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and object reference the same CardView.
      return new RowReorderModelBinding((CardView) rootView, btnReorder, imgLogo, object,
          tvFirstITemQty, tvFirstItem, tvMoreItems, tvRestaurantName);
    }
    // The exception carries the failed id's resource name, for example ending in
    // id/tvFirstITemQty.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
