/*
 * Gives callers typed, final references to the image, text and container views of one inflated row
 * layout, so they can read and fill the row without repeated lookups. Callers either call inflate,
 * which inflates the row resource and passes the result to bind, or call bind directly on a view
 * they inflated themselves. bind resolves each child by resource id in a fixed order and stops at
 * the first one it cannot find, throwing with that id's resource name. When every lookup succeeds,
 * the private constructor stores all references, and the binding never changes afterwards.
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

public final class AutoCompleteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView deliveryTime;

  @NonNull
  public final TextView likes;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final TextView sizesCount;

  private AutoCompleteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout container, @NonNull TextView deliveryTime,
      @NonNull TextView likes, @NonNull TextView itemName, @NonNull TextView oldPrice,
      @NonNull TextView price, @NonNull TextView restaurantName, @NonNull TextView sizesCount) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.deliveryTime = deliveryTime;
    this.likes = likes;
    this.itemName = itemName;
    this.oldPrice = oldPrice;
    this.price = price;
    this.restaurantName = restaurantName;
    this.sizesCount = sizesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned root has no parent and no parent-derived layout params; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the inflater only uses the parent
    // to build matching layout params; attaching is done by hand below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.row_auto_complete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break out of this labelled block
    // leaves id naming exactly the view that was not found. The statements after the block run
    // only on that path.
    missingId: {
      id = R.id.imgMenuItem;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Runs after the image lookup but before the text lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException ahead of any missing text view being reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvDeliveryTime;
      TextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.tvItemLikes;
      TextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.tvSizesCount;
      TextView sizesCount = ViewBindings.findChildViewById(rootView, id);
      if (sizesCount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is passed twice, once as
      // the private root and once as the public container.
      return new AutoCompleteItemBinding((ConstraintLayout) rootView, image, container, deliveryTime,
          likes, itemName, oldPrice, price, restaurantName, sizesCount);
    }
    // getResourceName turns the numeric id into its qualified resource name. For example, a layout
    // lacking tvPrice is reported by that name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
