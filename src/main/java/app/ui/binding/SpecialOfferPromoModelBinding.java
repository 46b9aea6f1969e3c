/*
 * Binds special_offer_promo_model, a MaterialCardView with a copy button and three text views.
 * inflate builds the card, and bind resolves the four children in order. bind returns a binding
 * only when all four exist and otherwise throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SpecialOfferPromoModelBinding implements ViewBinding {
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCopyPromo;

  /**
   * Filled from the view with ID textView3; the field name does not match the ID, so look for
   * textView3 in the layout.
   */
  @NonNull
  public final TextView promoLabel;

  @NonNull
  public final TextView tvPromoDesc;

  @NonNull
  public final TextView tvPromoName;

  private SpecialOfferPromoModelBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCopyPromo, @NonNull TextView promoLabel,
      @NonNull TextView tvPromoDesc, @NonNull TextView tvPromoName) {
    this.rootView = rootView;
    this.btnCopyPromo = btnCopyPromo;
    this.promoLabel = promoLabel;
    this.tvPromoDesc = tvPromoDesc;
    this.tvPromoName = tvPromoName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOfferPromoModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOfferPromoModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment makes inflate return the card itself rather than parent, which
    // is what bind expects as its root.
    View root = inflater.inflate(R.layout.special_offer_promo_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOfferPromoModelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnCopyPromo;
      MaterialButton btnCopyPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPromo == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView promoLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      id = R.id.tvPromoDesc;
      TextView tvPromoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDesc == null) {
        break missingId;
      }

      id = R.id.tvPromoName;
      TextView tvPromoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoName == null) {
        break missingId;
      }

      // Cast to MaterialCardView, which is also getRoot's declared type; a different root class
      // throws ClassCastException here after all lookups pass.
      return new SpecialOfferPromoModelBinding((MaterialCardView) rootView, btnCopyPromo,
          promoLabel, tvPromoDesc, tvPromoName);
    }
    // id holds the last ID tried, which is the one that was missing; getResourceName turns it into
    // readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
