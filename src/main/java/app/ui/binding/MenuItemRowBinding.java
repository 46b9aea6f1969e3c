/*
 * Holds references to every view of a menu-item row so callers reach them without repeated
 * lookups. Either inflate path ends in bind, which resolves twelve children by id in a fixed order
 * and only then builds the holder; every field is final and set once. A child absent from the
 * tree, or of another type than declared, makes bind throw instead of returning a partly filled
 * holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class MenuItemRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox btnLike;

  @NonNull
  public final ImageView ivAddToBasket;

  @NonNull
  public final ImageView ivBasketIndicator;

  @NonNull
  public final ImageView ivMenuItemPicture;

  @NonNull
  public final TextView tvItemStatus;

  @NonNull
  public final TextView tvMenuItemBasketCount;

  @NonNull
  public final TextView tvMenuItemDesc;

  @NonNull
  public final TextView tvMenuItemName;

  @NonNull
  public final TextView tvMenuItemNewPrice;

  @NonNull
  public final TextView tvMenuItemNewPriceLabel;

  @NonNull
  public final TextView tvMenuItemPrice;

  @NonNull
  public final TextView tvMenuItemPriceLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MenuItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox btnLike,
      @NonNull ImageView ivAddToBasket, @NonNull ImageView ivBasketIndicator,
      @NonNull ImageView ivMenuItemPicture, @NonNull TextView tvItemStatus,
      @NonNull TextView tvMenuItemBasketCount, @NonNull TextView tvMenuItemDesc,
      @NonNull TextView tvMenuItemName, @NonNull TextView tvMenuItemNewPrice,
      @NonNull TextView tvMenuItemNewPriceLabel, @NonNull TextView tvMenuItemPrice,
      @NonNull TextView tvMenuItemPriceLabel) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.ivAddToBasket = ivAddToBasket;
    this.ivBasketIndicator = ivBasketIndicator;
    this.ivMenuItemPicture = ivMenuItemPicture;
    this.tvItemStatus = tvItemStatus;
    this.tvMenuItemBasketCount = tvMenuItemBasketCount;
    this.tvMenuItemDesc = tvMenuItemDesc;
    this.tvMenuItemName = tvMenuItemName;
    this.tvMenuItemNewPrice = tvMenuItemNewPrice;
    this.tvMenuItemNewPriceLabel = tvMenuItemNewPriceLabel;
    this.tvMenuItemPrice = tvMenuItemPrice;
    this.tvMenuItemPriceLabel = tvMenuItemPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout params declared on the layout's root tag;
    // whatever parent later adds the view supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attachToRoot stays
    // false so attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.row_menu_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw at its end. Because the
    // lookups run top to bottom, when several children are missing only the first in this order is
    // reported, starting with btnLike.
    missingId: {
      id = R.id.btnLike;
      // The result is assigned as a CheckBox, so a view with this id of another type throws
      // ClassCastException here rather than the missing-view error.
      CheckBox btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.ivAddToBasket;
      ImageView ivAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToBasket == null) {
        break missingId;
      }

      id = R.id.ivBasketIndicator;
      ImageView ivBasketIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivBasketIndicator == null) {
        break missingId;
      }

      id = R.id.ivMenuItemPicture;
      ImageView ivMenuItemPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItemPicture == null) {
        break missingId;
      }

      id = R.id.tvItemStatus;
      TextView tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tvMenuItemBasketCount;
      TextView tvMenuItemBasketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemBasketCount == null) {
        break missingId;
      }

      id = R.id.tvMenuItemDesc;
      TextView tvMenuItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemDesc == null) {
        break missingId;
      }

      id = R.id.tvMenuItemName;
      TextView tvMenuItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemName == null) {
        break missingId;
      }

      id = R.id.tvMenuItemNewPrice;
      TextView tvMenuItemNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemNewPrice == null) {
        break missingId;
      }

      id = R.id.tvMenuItemNewPriceLabel;
      TextView tvMenuItemNewPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemNewPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvMenuItemPrice;
      TextView tvMenuItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemPrice == null) {
        break missingId;
      }

      id = R.id.tvMenuItemPriceLabel;
      TextView tvMenuItemPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemPriceLabel == null) {
        break missingId;
      }

      // rootView is cast only after all twelve lookups, so a root that is not a ConstraintLayout
      // passes every lookup and then fails here with ClassCastException.
      return new MenuItemRowBinding((ConstraintLayout) rootView, btnLike, ivAddToBasket,
          ivBasketIndicator, ivMenuItemPicture, tvItemStatus, tvMenuItemBasketCount, tvMenuItemDesc,
          tvMenuItemName, tvMenuItemNewPrice, tvMenuItemNewPriceLabel, tvMenuItemPrice,
          tvMenuItemPriceLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
