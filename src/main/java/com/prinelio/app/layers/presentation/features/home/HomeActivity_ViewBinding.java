/*
 * Binds HomeActivity's home-screen views by resource ID and clears them again, implementing the
 * library's Unbinder contract. The constructor copies each looked-up view into a target field,
 * wires the basket button's click to the activity and reads one string resource. unbind() reverses
 * this by nulling every bound field and detaching the click listener. It may run only once per
 * binding instance, because a second call throws.
 */
package com.prinelio.app.layers.presentation.features.home;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.ScrollAwareLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards marks the bindings as cleared.
   */
  private HomeActivity target;

  /**
   * Same view as btnStickyBasket, kept here so unbind() can remove its click listener.
   */
  private View viewOnlineOrdering;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNavigation = Utils.d(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    // Looked up once because one view serves both the field and the click handler, which is why
    // the message names both.
    view = Utils.findRequiredView(source, R.id.btn_online_ordering, "field 'btnStickyBasket' and method 'onGoToBasketClicked'");
    target.btnStickyBasket = Utils.a(view, R.id.btn_online_ordering, "field 'btnStickyBasket'", ScrollAwareLayout.class);
    viewOnlineOrdering = view;
    // The anonymous listener captures the final target, so each click it passes on goes to
    // onGoToBasketClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToBasketClicked(v);
      }
    });
    target.tvBasketQuantity = Utils.d(source, R.id.tvQuantity, "field 'tvBasketQuantity'", TextView.class);
    target.tvBasketQuantityPromo = Utils.d(source, R.id.tvQuantityPromo, "field 'tvBasketQuantityPromo'", TextView.class);
    target.progressQuantity = Utils.d(source, R.id.progress_Quantity, "field 'progressQuantity'", ProgressBar.class);
    target.progressQuantityPromo = Utils.d(source, R.id.progress_Quantity_promo, "field 'progressQuantityPromo'", ProgressBar.class);
    target.btnViewBasket = Utils.d(source, R.id.btn_add_to_basket, "field 'btnViewBasket'", TextView.class);
    target.tvPromoErrorMsg = Utils.d(source, R.id.tv_promo_error_msg, "field 'tvPromoErrorMsg'", TextView.class);
    // Bound as a plain View with no cast to a narrower type.
    target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
    target.tvBasketPriceTotal = Utils.d(source, R.id.tv_priceAll, "field 'tvBasketPriceTotal'", TextView.class);
    target.tvBasketPriceTotalPromo = Utils.d(source, R.id.tv_priceAll_promo, "field 'tvBasketPriceTotalPromo'", TextView.class);
    target.layoutCompactPromoMode = Utils.d(source, R.id.layout_compact_promo_mode, "field 'layoutCompactPromoMode'", ConstraintLayout.class);
    target.viewWalletTooltip = Utils.d(source, R.id.view_wallet_tooltip, "field 'viewWalletTooltip'", TextView.class);
    target.layoutCompactDefaultMode = Utils.d(source, R.id.layout_compact_default_mode, "field 'layoutCompactDefaultMode'", ConstraintLayout.class);

    // The string is read once here from the source view's context, so the field keeps that value
    // until bound again.
    Context context = source.getContext();
    target.minPromoValueStrEgp = context.getResources().getString(R.string.label_min_promo_value);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind() fails loudly instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;
    target.btnStickyBasket = null;
    target.tvBasketQuantity = null;
    target.tvBasketQuantityPromo = null;
    target.progressQuantity = null;
    target.progressQuantityPromo = null;
    target.btnViewBasket = null;
    target.tvPromoErrorMsg = null;
    target.rootView = null;
    target.tvBasketPriceTotal = null;
    target.tvBasketPriceTotalPromo = null;
    target.layoutCompactPromoMode = null;
    target.viewWalletTooltip = null;
    target.layoutCompactDefaultMode = null;

    // Removing the listener drops the view's reference to the captured activity; it must come
    // before the field is nulled.
    viewOnlineOrdering.setOnClickListener(null);
    viewOnlineOrdering = null;
  }
}
