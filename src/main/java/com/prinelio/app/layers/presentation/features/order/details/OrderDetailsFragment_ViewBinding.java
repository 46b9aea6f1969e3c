/*
 * Connects an OrderDetailsFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, casts it and stores it in a fragment field. It also wires three
 * buttons to fragment handlers and copies six label strings from resources. The unbind method
 * reverses this: it nulls every view field and detaches the three click listeners, and it throws
 * if called a second time. The binding keeps the fragment in target and the three clickable views
 * in its own fields so that unbind can reach them, so each constructor call is meant to be matched
 * by one unbind.
 */
package com.prinelio.app.layers.presentation.features.order.details;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.ScrollAwareLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind knows the bindings
   * were already released.
   */
  private OrderDetailsFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own btnCancelOrder field is
   * nulled separately.
   */
  private View cancelOrderView;

  private View supportView;

  private View shareOrderView;

  /**
   * Every lookup is required: if source lacks an id or the view has another type, Utils throws
   * IllegalStateException naming the field from the description string, and any fields assigned
   * before that point stay assigned. The target parameter is final because the anonymous listeners
   * below capture it.
   */
  public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the view by id under source and casts it, so a layout
    // that renames or retypes a view fails here at bind time rather than later with a null or a
    // ClassCastException.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.imgRestaurantLogo = Utils.findRequiredViewAsType(source, R.id.img_restaurant_logo, "field 'imgRestaurantLogo'", ImageView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_name, "field 'tvRestaurantName'", TextView.class);
    target.tvTimeToDeliver = Utils.findRequiredViewAsType(source, R.id.tv_time_to_deliver, "field 'tvTimeToDeliver'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.tv_user_area, "field 'tvUserArea'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.radioCash = Utils.findRequiredViewAsType(source, R.id.radio_cash, "field 'radioCash'", RadioButton.class);
    target.radioCredit = Utils.findRequiredViewAsType(source, R.id.radio_credit, "field 'radioCredit'", RadioButton.class);
    target.tvNoOnlinePayment = Utils.findRequiredViewAsType(source, R.id.tv_no_online_payment, "field 'tvNoOnlinePayment'", TextView.class);
    target.progressPayment = Utils.findRequiredViewAsType(source, R.id.progress_bar_payment, "field 'progressPayment'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.btnChangeCard = Utils.findRequiredViewAsType(source, R.id.btn_change_card, "field 'btnChangeCard'", Button.class);
    target.tvSubtotalValue = Utils.findRequiredViewAsType(source, R.id.tv_subtotal_value, "field 'tvSubtotalValue'", TextView.class);
    target.tvTaxValue = Utils.findRequiredViewAsType(source, R.id.tv_tax_value, "field 'tvTaxValue'", TextView.class);
    target.tvDeliveryFeesValue = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fees_value, "field 'tvDeliveryFeesValue'", TextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.btnPlaceOrder = Utils.findRequiredViewAsType(source, R.id.btn_add_to_basket, "field 'btnPlaceOrder'", TextView.class);
    target.tvPriceSticky = Utils.findRequiredViewAsType(source, R.id.tv_priceAll, "field 'tvPriceSticky'", TextView.class);
    target.layoutPlaceOrder = Utils.findRequiredViewAsType(source, R.id.layout_place_order, "field 'layoutPlaceOrder'", ScrollAwareLayout.class);
    target.logoDimmedOverlay = Utils.findRequiredViewAsType(source, R.id.logo_overlay, "field 'logoDimmedOverlay'", LinearLayout.class);
    target.tvClosedTime = Utils.findRequiredViewAsType(source, R.id.tv_closed_time, "field 'tvClosedTime'", TextView.class);
    target.btnChangeAddress = Utils.findRequiredViewAsType(source, R.id.btn_change_address, "field 'btnChangeAddress'", Button.class);
    target.btnAddNewAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddNewAddress'", Button.class);
    target.layoutDimOverlay = Utils.findRequiredViewAsType(source, R.id.layout_dimOverlay, "field 'layoutDimOverlay'", RelativeLayout.class);
    target.tvDoesntDeliver = Utils.findRequiredViewAsType(source, R.id.tv_doesnt_deliver, "field 'tvDoesntDeliver'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    // Clickable views are found and cast in two steps because the uncast View is also needed to
    // attach the listener and to remember for unbind; the description names both the field and the
    // handler, so the error for a missing view mentions both.
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onBtnCancelOrderClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    cancelOrderView = view;
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been reset,
    // so a quick double tap calls onBtnCancelOrderClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_support, "field 'btnSupport' and method 'onSupportButtonClicked'");
    target.btnSupport = Utils.castView(view, R.id.btn_support, "field 'btnSupport'", Button.class);
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_order, "field 'btnShareOrder' and method 'onShareOrderClicked'");
    target.btnShareOrder = Utils.castView(view, R.id.btn_share_order, "field 'btnShareOrder'", FloatingActionButton.class);
    shareOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareOrderClicked();
      }
    });
    // The view with id mapView is bound as a ConstraintLayout Group, which draws nothing itself
    // and only switches the visibility of the views it references.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", Group.class);
    target.rvCheckoutItems = Utils.findRequiredViewAsType(source, R.id.rv_checkout_items, "field 'rvCheckoutItems'", RecyclerView.class);
    target.btnEditAddress = Utils.findRequiredViewAsType(source, R.id.btn_edit_address, "field 'btnEditAddress'", Button.class);
    target.tvDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tv_discount_label, "field 'tvDiscountLabel'", TextView.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_discount_value, "field 'tvDiscountValue'", TextView.class);
    target.tvWalletLabel = Utils.findRequiredViewAsType(source, R.id.tv_wallet_label, "field 'tvWalletLabel'", TextView.class);
    target.tvWalletValue = Utils.findRequiredViewAsType(source, R.id.tv_wallet_value, "field 'tvWalletValue'", TextView.class);
    target.tvTotalBeforeDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_before_discount, "field 'tvTotalBeforeDiscount'", TextView.class);
    target.clReceipt = Utils.findRequiredViewAsType(source, R.id.layout_receipt, "field 'clReceipt'", ConstraintLayout.class);
    // Strings are read once at bind time from the resources of the view's context, so they follow
    // that context's locale and configuration; unbind clears only view fields, so the fragment
    // keeps these copies afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTimeToDeliver = res.getString(R.string.label_time_to_deliver);
    target.strBuilding = res.getString(R.string.label_address_building);
    target.strFloor = res.getString(R.string.label_address_floor);
    target.strApt = res.getString(R.string.label_address_apartment);
    target.strOpenTime = res.getString(R.string.label_open_time);
    target.strNotDeliver = res.getString(R.string.label_not_deliver_address);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared so the rest of the method can still reach
    // the fragment.
    OrderDetailsFragment target = this.target;
    // A second unbind fails fast here instead of touching fields that were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the view fields lets the fragment outlive its view hierarchy without keeping those
    // views reachable.
    target.scrollView = null;
    target.imgRestaurantLogo = null;
    target.tvRestaurantName = null;
    target.tvTimeToDeliver = null;
    target.tvUserName = null;
    target.tvUserArea = null;
    target.tvUserAddress = null;
    target.tvUserPhone = null;
    target.radioCash = null;
    target.radioCredit = null;
    target.tvNoOnlinePayment = null;
    target.progressPayment = null;
    target.progressBar = null;
    target.tvCardNumber = null;
    target.btnChangeCard = null;
    target.tvSubtotalValue = null;
    target.tvTaxValue = null;
    target.tvDeliveryFeesValue = null;
    target.tvTotalValue = null;
    target.tvQuantity = null;
    target.btnPlaceOrder = null;
    target.tvPriceSticky = null;
    target.layoutPlaceOrder = null;
    target.logoDimmedOverlay = null;
    target.tvClosedTime = null;
    target.btnChangeAddress = null;
    target.btnAddNewAddress = null;
    target.layoutDimOverlay = null;
    target.tvDoesntDeliver = null;
    target.tvOrderCode = null;
    target.btnCancelOrder = null;
    target.btnSupport = null;
    target.btnShareOrder = null;
    target.mapView = null;
    target.rvCheckoutItems = null;
    target.btnEditAddress = null;
    target.tvDiscountLabel = null;
    target.tvDiscountValue = null;
    target.tvWalletLabel = null;
    target.tvWalletValue = null;
    target.tvTotalBeforeDiscount = null;
    target.clReceipt = null;

    // The anonymous listeners hold the fragment through the captured target, so they are detached
    // from the views too; these three fields are non-null here because the constructor assigns all
    // of them before returning.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    shareOrderView.setOnClickListener(null);
    shareOrderView = null;
  }
}
