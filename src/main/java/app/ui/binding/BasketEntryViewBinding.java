/*
 * Holds typed references to the root and the five required children of the included basket entry
 * layout. Callers either inflate the layout, which always inflates it unattached and then attaches
 * it by hand when asked, or pass an existing view to bind. bind looks up each child in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name;
 * otherwise every field is set once and never changes. HomeBinding calls bind on the view it finds
 * under its include id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.ScrollAwareLayout;

public final class BasketEntryViewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the view passed to bind must be a ScrollAwareLayout or
   * the cast in bind throws ClassCastException.
   */
  private final ScrollAwareLayout rootView;

  public final ImageView imageView4;

  public final TextView textView2;

  public final TextView tvBasketPrice;

  public final TextView tvRestaurantName;

  public final ConstraintLayout viewBasketEntryFullState;

  private BasketEntryViewBinding(ScrollAwareLayout rootView, ImageView imageView4,
      TextView textView2, TextView tvBasketPrice, TextView tvRestaurantName,
      ConstraintLayout viewBasketEntryFullState) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.textView2 = textView2;
    this.tvBasketPrice = tvBasketPrice;
    this.tvRestaurantName = tvRestaurantName;
    this.viewBasketEntryFullState = viewBasketEntryFullState;
  }

  @Override
  public ScrollAwareLayout getRoot() {
    return rootView;
  }

  public static BasketEntryViewBinding inflate(LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so the result is a detached view.
    return inflate(inflater, null, false);
  }

  public static BasketEntryViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added explicitly below, so a
    // null parent with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.include_basket_entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BasketEntryViewBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is assigned before each lookup, so after a break it names the first missing child in this
    // order.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvBasketPrice;
      TextView tvBasketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketPrice == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.viewBasketEntryFullState;
      ConstraintLayout viewBasketEntryFullState = ViewBindings.findChildViewById(rootView, id);
      if (viewBasketEntryFullState == null) {
        break missingId;
      }

      return new BasketEntryViewBinding((ScrollAwareLayout) rootView, imageView4, textView2,
          tvBasketPrice, tvRestaurantName, viewBasketEntryFullState);
    }
    // Example: "Missing required view with ID: com.prinelio.app:id/tvBasketPrice". When reached
    // through HomeBinding, this names an id inside the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
