/*
 * Gives typed access to the views of the fragment_item_image_viewer layout: two buttons, a large
 * image, a description and a total. inflate builds the tree and passes it to bind. bind looks up
 * each child, casts the root once, and passes everything to the private constructor. The first
 * child that cannot be found stops bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class ItemImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addToBasketButton;

  @NonNull
  public final ImageButton closeButton;

  /**
   * This is the root layout, the same object as rootView, and is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView itemDescription;

  /**
   * This field is typed ImageButton rather than ImageView, so code using it must treat it as that
   * subclass.
   */
  @NonNull
  public final ImageButton itemImage;

  @NonNull
  public final TextView itemTotal;

  private ItemImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addToBasketButton, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout container, @NonNull ImageButton itemImage,
      @NonNull TextView itemDescription, @NonNull TextView itemTotal) {
    this.rootView = rootView;
    this.addToBasketButton = addToBasketButton;
    this.closeButton = closeButton;
    this.container = container;
    this.itemImage = itemImage;
    this.itemDescription = itemDescription;
    this.itemTotal = itemTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to during inflation. A true flag
    // adds the root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageViewerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The lookup order decides which id is reported: btnAddToBasket, btnClose, imgViewItemLarge,
      // tvItemDesc, tvItemTotal.
      id = R.id.btnAddToBasket;
      MaterialButton addToBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast sits between lookups. If either button is missing, the missing-view error is
      // thrown first; otherwise a root of another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgViewItemLarge;
      ImageButton itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.tvItemDesc;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.tvItemTotal;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      return new ItemImageViewerBinding((ConstraintLayout) rootView, addToBasketButton, closeButton,
          container, itemImage, itemDescription, itemTotal);
    }
    // For example, if both buttons and the image are found but tvItemDesc is not, id equals
    // R.id.tvItemDesc and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
