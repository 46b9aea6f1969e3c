/*
 * Holds typed references to the views of one checkout row: the item image, name, size, extras,
 * comment, quantity and price texts, the add, minus, edit and remove buttons, and the layout
 * barriers. The row is built either by inflating its layout through inflate or by passing an
 * already inflated root to bind. Both routes end in bind, which resolves every view in a fixed
 * order and throws on the first absent one. Since all fields are final and set only by the private
 * constructor, any instance has every reference present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Each public field points into a single inflated row, so a reused row must be rebound to new data
 * rather than given a new holder.
 */
public final class CheckoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that position themselves against the views they
   * reference. They are kept here like any other view and must also exist in the layout.
   */
  @NonNull
  public final Barrier barrierBottomHorizontal;

  @NonNull
  public final Barrier barrierRightVertical;

  @NonNull
  public final Barrier barrierTopHorizontal;

  @NonNull
  public final ImageButton btnAddItem;

  @NonNull
  public final MaterialButton btnEditItem;

  @NonNull
  public final ImageButton btnMinusItem;

  @NonNull
  public final MaterialButton btnRemoveItem;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final LinearLayout layoutEditDelete;

  @NonNull
  public final ConstraintLayout layoutForeground;

  @NonNull
  public final LinearLayout layoutPriceBreakdown;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemExtras;

  @NonNull
  public final TextView tvItemExtrasPriceCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemNotAvailable;

  @NonNull
  public final TextView tvItemPriceChange;

  @NonNull
  public final TextView tvItemPriceCount;

  @NonNull
  public final TextView tvItemQuantity;

  @NonNull
  public final TextView tvItemSize;

  @NonNull
  public final TextView tvItemTotalPrice;

  /**
   * Only bind calls this, and it passes all twenty-three views in the same order as the parameter
   * list.
   */
  private CheckoutItemBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrierBottomHorizontal,
      @NonNull Barrier barrierRightVertical, @NonNull Barrier barrierTopHorizontal,
      @NonNull ImageButton btnAddItem, @NonNull MaterialButton btnEditItem,
      @NonNull ImageButton btnMinusItem, @NonNull MaterialButton btnRemoveItem,
      @NonNull ImageView imgItem, @NonNull LinearLayout layoutEditDelete,
      @NonNull ConstraintLayout layoutForeground, @NonNull LinearLayout layoutPriceBreakdown,
      @NonNull View separator, @NonNull TextView tvComment, @NonNull TextView tvItemCount,
      @NonNull TextView tvItemExtras, @NonNull TextView tvItemExtrasPriceCount,
      @NonNull TextView tvItemName, @NonNull TextView tvItemNotAvailable,
      @NonNull TextView tvItemPriceChange, @NonNull TextView tvItemPriceCount,
      @NonNull TextView tvItemQuantity, @NonNull TextView tvItemSize,
      @NonNull TextView tvItemTotalPrice) {
    this.rootView = rootView;
    this.barrierBottomHorizontal = barrierBottomHorizontal;
    this.barrierRightVertical = barrierRightVertical;
    this.barrierTopHorizontal = barrierTopHorizontal;
    this.btnAddItem = btnAddItem;
    this.btnEditItem = btnEditItem;
    this.btnMinusItem = btnMinusItem;
    this.btnRemoveItem = btnRemoveItem;
    this.imgItem = imgItem;
    this.layoutEditDelete = layoutEditDelete;
    this.layoutForeground = layoutForeground;
    this.layoutPriceBreakdown = layoutPriceBreakdown;
    this.separator = separator;
    this.tvComment = tvComment;
    this.tvItemCount = tvItemCount;
    this.tvItemExtras = tvItemExtras;
    this.tvItemExtrasPriceCount = tvItemExtrasPriceCount;
    this.tvItemName = tvItemName;
    this.tvItemNotAvailable = tvItemNotAvailable;
    this.tvItemPriceChange = tvItemPriceChange;
    this.tvItemPriceCount = tvItemPriceCount;
    this.tvItemQuantity = tvItemQuantity;
    this.tvItemSize = tvItemSize;
    this.tvItemTotalPrice = tvItemTotalPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout parameters from a parent are applied when the row is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the method gets the row's root back instead of the parent.
    // Attachment happens afterwards.
    View root = inflater.inflate(R.layout.row_checkout_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in this order and the first absent one stops the search. For example, if
      // the barriers, buttons, image and layouts exist but tvComment does not, the exception names
      // tvComment and the later text views are never looked up.
      id = R.id.barrierBottomHorizontal;
      Barrier barrierBottomHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomHorizontal == null) {
        break missingId;
      }

      id = R.id.barrierRightVertical;
      Barrier barrierRightVertical = ViewBindings.findChildViewById(rootView, id);
      if (barrierRightVertical == null) {
        break missingId;
      }

      id = R.id.barrierTopHorizontal;
      Barrier barrierTopHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopHorizontal == null) {
        break missingId;
      }

      id = R.id.btnAddItem;
      ImageButton btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnEditItem;
      MaterialButton btnEditItem = ViewBindings.findChildViewById(rootView, id);
      if (btnEditItem == null) {
        break missingId;
      }

      id = R.id.btnMinusItem;
      ImageButton btnMinusItem = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusItem == null) {
        break missingId;
      }

      id = R.id.btnRemoveItem;
      MaterialButton btnRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveItem == null) {
        break missingId;
      }

      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.layoutEditDelete;
      LinearLayout layoutEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditDelete == null) {
        break missingId;
      }

      id = R.id.layoutForeground;
      // Only the root FrameLayout is cast. layoutForeground is a descendant found by id like the
      // rest.
      ConstraintLayout layoutForeground = ViewBindings.findChildViewById(rootView, id);
      if (layoutForeground == null) {
        break missingId;
      }

      id = R.id.layoutPriceBreakdown;
      LinearLayout layoutPriceBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceBreakdown == null) {
        break missingId;
      }

      id = R.id.separator;
      // Declared as a plain View, so the layout may use any view type for this id.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvItemExtras;
      TextView tvItemExtras = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExtras == null) {
        break missingId;
      }

      id = R.id.tvItemExtrasPriceCount;
      TextView tvItemExtrasPriceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExtrasPriceCount == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemNotAvailable;
      TextView tvItemNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNotAvailable == null) {
        break missingId;
      }

      id = R.id.tvItemPriceChange;
      TextView tvItemPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceChange == null) {
        break missingId;
      }

      id = R.id.tvItemPriceCount;
      TextView tvItemPriceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceCount == null) {
        break missingId;
      }

      id = R.id.tvItemQuantity;
      TextView tvItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQuantity == null) {
        break missingId;
      }

      id = R.id.tvItemSize;
      TextView tvItemSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSize == null) {
        break missingId;
      }

      id = R.id.tvItemTotalPrice;
      TextView tvItemTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTotalPrice == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. A root that is not a FrameLayout
      // still fails here with ClassCastException.
      return new CheckoutItemBinding((FrameLayout) rootView, barrierBottomHorizontal,
          barrierRightVertical, barrierTopHorizontal, btnAddItem, btnEditItem, btnMinusItem,
          btnRemoveItem, imgItem, layoutEditDelete, layoutForeground, layoutPriceBreakdown,
          separator, tvComment, tvItemCount, tvItemExtras, tvItemExtrasPriceCount, tvItemName,
          tvItemNotAvailable, tvItemPriceChange, tvItemPriceCount, tvItemQuantity, tvItemSize,
          tvItemTotalPrice);
    }
    // getResourceName converts the stored int id into a readable resource name for the message.
    // The failure surfaces as a NullPointerException, so callers never get a holder with a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
