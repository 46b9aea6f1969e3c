/*
 * Wraps the basket screen's layout, giving typed access to its root FrameLayout and eight named
 * child views. Both inflate methods end in bind, and bind resolves every child by id before it
 * builds the instance. A missing child makes bind throw instead of returning a partly filled
 * binding, so every public field is non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class BasketFragmentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, whose return type is narrowed to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCancelOrder;

  @NonNull
  public final ConstraintLayout btnConfirmOrder;

  @NonNull
  public final ConstraintLayout btnGoToCheckout;

  @NonNull
  public final LinearLayout layoutButtonsContainer;

  @NonNull
  public final EpoxyRecyclerView rvBasket;

  @NonNull
  public final TextView tvBasketQuantity;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvReplacementOrderTotal;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private BasketFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCancelOrder, @NonNull ConstraintLayout btnConfirmOrder,
      @NonNull ConstraintLayout btnGoToCheckout, @NonNull LinearLayout layoutButtonsContainer,
      @NonNull EpoxyRecyclerView rvBasket, @NonNull TextView tvBasketQuantity,
      @NonNull TextView tvOrderTotal, @NonNull TextView tvReplacementOrderTotal) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnConfirmOrder = btnConfirmOrder;
    this.btnGoToCheckout = btnGoToCheckout;
    this.layoutButtonsContainer = layoutButtonsContainer;
    this.rvBasket = rvBasket;
    this.tvBasketQuantity = tvBasketQuantity;
    this.tvOrderTotal = tvOrderTotal;
    this.tvReplacementOrderTotal = tvReplacementOrderTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach is
    // always false, because a true flag would make inflate return the parent instead of the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_basket_v2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the first view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block, skips the constructor and falls through
    // to the throw below.
    missingId: {
      id = R.id.btnCancelOrder;
      MaterialButton btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnConfirmOrder;
      ConstraintLayout btnConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOrder == null) {
        break missingId;
      }

      id = R.id.btnGoToCheckout;
      ConstraintLayout btnGoToCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToCheckout == null) {
        break missingId;
      }

      id = R.id.layoutButtonsContainer;
      LinearLayout layoutButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsContainer == null) {
        break missingId;
      }

      id = R.id.rv_basket;
      EpoxyRecyclerView rvBasket = ViewBindings.findChildViewById(rootView, id);
      if (rvBasket == null) {
        break missingId;
      }

      id = R.id.tvBasketQuantity;
      TextView tvBasketQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketQuantity == null) {
        break missingId;
      }

      id = R.id.tvOrderTotal;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tvReplacementOrderTotal;
      TextView tvReplacementOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvReplacementOrderTotal == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top element is not a FrameLayout fails here with
      // ClassCastException.
      return new BasketFragmentBinding((FrameLayout) rootView, btnCancelOrder, btnConfirmOrder,
          btnGoToCheckout, layoutButtonsContainer, rvBasket, tvBasketQuantity, tvOrderTotal,
          tvReplacementOrderTotal);
    }
    // Turns the numeric id into its resource name. For example, if rv_basket is absent, the four
    // earlier lookups succeed, the later three never run, and the message names rv_basket's
    // resource.
    String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(errorMessage);
  }
}
