/*
 * Binds one basket row layout to typed fields. The FrameLayout root holds a foreground
 * ConstraintLayout, the item image, texts for name, size, extras, quantity, prices, comment and
 * availability, add and minus image buttons, edit and remove buttons, three layout barriers and a
 * separator. inflate builds the row and bind resolves all twenty-three children in a fixed order.
 * The first missing id ends binding with a NullPointerException naming it; otherwise the binding
 * holds a non-null reference to each of them.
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

public final class RowBasketItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which is how callers add the row to a parent.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barriers are View subclasses, so they are found by id like any other child and are required
   * here just as strictly as the visible views.
   */
  @NonNull
  public final Barrier barrierBottomHorizontal;

  @NonNull
  public final Barrier barrierRightVertical;

  @NonNull
  public final Barrier barrierTopHorizontal;

  /**
   * Add and minus are ImageButtons while edit and remove are MaterialButtons. The lookups in bind
   * depend on these exact classes, so a class change in the layout shows up as ClassCastException
   * there.
   */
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

  /**
   * Found below the root, so it is a separate object from what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutForeground;

  @NonNull
  public final LinearLayout layoutPriceBreakdown;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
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
   * Takes twenty-three views plus the root. The argument order must match the call in bind, and
   * because many arguments share the TextView type, a swapped pair would still compile.
   */
  private RowBasketItemBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierBottomHorizontal, @NonNull Barrier barrierRightVertical,
      @NonNull Barrier barrierTopHorizontal, @NonNull ImageButton btnAddItem,
      @NonNull MaterialButton btnEditItem, @NonNull ImageButton btnMinusItem,
      @NonNull MaterialButton btnRemoveItem, @NonNull ImageView imgItem,
      @NonNull LinearLayout layoutEditDelete, @NonNull ConstraintLayout layoutForeground,
      @NonNull LinearLayout layoutPriceBreakdown, @NonNull View separator,
      @NonNull TextView tvComment, @NonNull TextView tvItemCount, @NonNull TextView tvItemExtras,
      @NonNull TextView tvItemExtrasPriceCount, @NonNull TextView tvItemName,
      @NonNull TextView tvItemNotAvailable, @NonNull TextView tvItemPriceChange,
      @NonNull TextView tvItemPriceCount, @NonNull TextView tvItemQuantity,
      @NonNull TextView tvItemSize, @NonNull TextView tvItemTotalPrice) {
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
  public static RowBasketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBasketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so bind gets the row's own root. attachToParent adds it
    // afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_basket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBasketItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Stops at the first missing view: if tvItemName and tvItemSize are both absent, only
    // tvItemName is reported and tvItemSize is never looked up.
    missingId: {
      id = R.id.barrierBottomHorizontal;
      // The generic lookup result is assigned to a Barrier, so a view with this id of another
      // class throws ClassCastException rather than breaking out.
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
      // Since any View matches, this lookup can only break out when the id is absent.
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

      // The cast requires the row's top view to be a FrameLayout; otherwise ClassCastException.
      return new RowBasketItemBinding((FrameLayout) rootView, barrierBottomHorizontal,
          barrierRightVertical, barrierTopHorizontal, btnAddItem, btnEditItem, btnMinusItem,
          btnRemoveItem, imgItem, layoutEditDelete, layoutForeground, layoutPriceBreakdown, separator,
          tvComment, tvItemCount, tvItemExtras, tvItemExtrasPriceCount, tvItemName,
          tvItemNotAvailable, tvItemPriceChange, tvItemPriceCount, tvItemQuantity, tvItemSize,
          tvItemTotalPrice);
    }
    // id holds the lookup that returned null, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
