/*
 * Wires a CheckoutFragment to its inflated layout and later clears that wiring. The constructor
 * stores the fragment and fills its view fields from ids in source. For eleven clickable views it
 * also keeps a private reference and attaches a DebouncingOnClickListener that forwards to a
 * handler method on the fragment. It ends by copying six label strings from resources into the
 * fragment. unbind must run once after construction: it nulls the fragment's view fields, then
 * detaches each stored listener and drops the references.
 */
package com.prinelio.app.layers.presentation.features.checkout;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.basket.v2.models.GroupAdminLockedModel;
import com.prinelio.app.views.custom.ScrollAwareLayout;

public final class CheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeat call.
   */
  private CheckoutFragment target;

  /**
   * This and the ten View fields below each hold a view that received a click listener; they are
   * read only by unbind, to remove that listener later.
   */
  private View radioCashView;

  private View radioCreditView;

  private View changeCardButtonView;

  private View placeOrderLayoutView;

  private View changeAddressButtonView;

  private View addAddressButtonView;

  private View cancelOrderButtonView;

  private View supportButtonView;

  private View radioNowView;

  private View radioIftarView;

  private View deletePromoButtonView;

  /**
   * Every lookup uses an id inside source, so source must be the root of the checkout layout;
   * fields are written one at a time, so if a lookup throws, the fields assigned before it stay
   * set.
   */
  public CheckoutFragment_ViewBinding(final CheckoutFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.b(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.imgRestaurantLogo = Utils.b(source, R.id.img_restaurant_logo, "field 'imgRestaurantLogo'", ImageView.class);
    target.tvRestaurantName = Utils.b(source, R.id.tv_restaurant_name, "field 'tvRestaurantName'", TextView.class);
    target.tvTimeToDeliver = Utils.b(source, R.id.tv_time_to_deliver, "field 'tvTimeToDeliver'", TextView.class);
    target.tvUserName = Utils.b(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserArea = Utils.b(source, R.id.tv_user_area, "field 'tvUserArea'", TextView.class);
    target.tvUserAddress = Utils.b(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.userAddresslayout = Utils.b(source, R.id.userAddresslayout, "field 'userAddresslayout'", ConstraintLayout.class);
    target.tvUserPhone = Utils.b(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    // Reused for each view that gets a click listener, each time holding the latest
    // findRequiredView result.
    View view;
    // Butter Knife's findRequiredView throws IllegalStateException when the id is absent, and this
    // description names the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.radio_cash, "method 'onPaymentMethodViewClicked'");
    // Utils.a gets the view already found rather than source, so the same instance serves as both
    // the field and the click target.
    target.radioCash = Utils.a(view, R.id.radio_cash, "field 'radioCash'", RadioButton.class);
    // Kept so unbind can call setOnClickListener(null) on this exact view.
    radioCashView = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks and hands accepted
    // ones to its a method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view is passed through: a tap on radio_cash calls onPaymentMethodViewClicked
      // with the radio_cash view, which lets the handler tell it from radio_credit.
      @Override
      public void a(View v) {
        target.onPaymentMethodViewClicked(v);
      }
    });
    // radio_credit shares onPaymentMethodViewClicked with radio_cash; only the view argument
    // differs.
    view = Utils.findRequiredView(source, R.id.radio_credit, "method 'onPaymentMethodViewClicked'");
    target.radioCredit = Utils.a(view, R.id.radio_credit, "field 'radioCredit'", RadioButton.class);
    radioCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onPaymentMethodViewClicked(v);
      }
    });
    target.tvNoOnlinePayment = Utils.b(source, R.id.tv_no_online_payment, "field 'tvNoOnlinePayment'", TextView.class);
    target.progressPayment = Utils.b(source, R.id.progress_bar_payment, "field 'progressPayment'", ProgressBar.class);
    target.tvCardNumber = Utils.b(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    // onBtnChangeCardClicked takes no argument, so this listener ignores the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_change_card, "method 'onBtnChangeCardClicked'");
    target.btnChangeCard = Utils.a(view, R.id.btn_change_card, "field 'btnChangeCard'", Button.class);
    changeCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onBtnChangeCardClicked();
      }
    });
    target.tvSubtotalValue = Utils.b(source, R.id.tv_subtotal_value, "field 'tvSubtotalValue'", TextView.class);
    target.tvTaxValue = Utils.b(source, R.id.tv_tax_value, "field 'tvTaxValue'", TextView.class);
    target.tvDeliveryFeesValue = Utils.b(source, R.id.tv_delivery_fees_value, "field 'tvDeliveryFeesValue'", TextView.class);
    target.tvTotalValue = Utils.b(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    target.tvTotalBeforeDiscount = Utils.b(source, R.id.tv_total_before_discount, "field 'tvTotalBeforeDiscount'", TextView.class);
    target.tvQuantity = Utils.b(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.quantityProgressLayout = Utils.b(source, R.id.layout_quantity_progress, "field 'quantityProgressLayout'", ViewGroup.class);
    // Field name and id differ here: btnPlaceOrder comes from btn_add_to_basket, and tvPriceSticky
    // below comes from tv_priceAll.
    target.btnPlaceOrder = Utils.b(source, R.id.btn_add_to_basket, "field 'btnPlaceOrder'", TextView.class);
    target.tvPriceSticky = Utils.b(source, R.id.tv_priceAll, "field 'tvPriceSticky'", TextView.class);
    // The place-order click handler sits on the layout_place_order view, typed as
    // ScrollAwareLayout; btnPlaceOrder itself gets no listener here.
    view = Utils.findRequiredView(source, R.id.layout_place_order, "method 'onLayoutPlaceOrderClicked'");
    target.layoutPlaceOrder = Utils.a(view, R.id.layout_place_order, "field 'layoutPlaceOrder'", ScrollAwareLayout.class);
    placeOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onLayoutPlaceOrderClicked();
      }
    });
    target.logoDimmedOverlay = Utils.b(source, R.id.logo_overlay, "field 'logoDimmedOverlay'", LinearLayout.class);
    target.tvClosedTime = Utils.b(source, R.id.tv_closed_time, "field 'tvClosedTime'", TextView.class);
    // The change-address and add-address buttons each get their own handler, while btnEditAddress
    // further down is bound as a field with no listener.
    view = Utils.findRequiredView(source, R.id.btn_change_user_address, "method 'onBtnChangeAddressClicked'");
    target.btnChangeAddress = Utils.a(view, R.id.btn_change_user_address, "field 'btnChangeAddress'", Button.class);
    changeAddressButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onBtnChangeAddressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onBtnAddNewAddressClicked'");
    target.btnAddNewAddress = Utils.a(view, R.id.btn_add_address, "field 'btnAddNewAddress'", Button.class);
    addAddressButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onBtnAddNewAddressClicked();
      }
    });
    target.layoutDimOverlay = Utils.b(source, R.id.layout_dimOverlay, "field 'layoutDimOverlay'", RelativeLayout.class);
    target.tvDoesntDeliver = Utils.b(source, R.id.tv_doesnt_deliver, "field 'tvDoesntDeliver'", TextView.class);
    target.tvOrderCode = Utils.b(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "method 'onBtnCancelOrderClicked'");
    target.btnCancelOrder = Utils.a(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    cancelOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onBtnCancelOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_support, "method 'onSupportButtonClicked'");
    target.btnSupport = Utils.a(view, R.id.btn_support, "field 'btnSupport'", Button.class);
    supportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onSupportButtonClicked();
      }
    });
    target.rvCheckoutItems = Utils.b(source, R.id.rv_checkout_items, "field 'rvCheckoutItems'", RecyclerView.class);
    target.btnEditAddress = Utils.b(source, R.id.btn_edit_address, "field 'btnEditAddress'", Button.class);
    target.frameLayout = Utils.b(source, R.id.layout_container, "field 'frameLayout'", FrameLayout.class);
    target.tvDiscountLabel = Utils.b(source, R.id.tv_discount_label, "field 'tvDiscountLabel'", TextView.class);
    target.tvDiscountValue = Utils.b(source, R.id.tv_discount_value, "field 'tvDiscountValue'", TextView.class);
    target.tvFeesChange = Utils.b(source, R.id.tvFeesChange, "field 'tvFeesChange'", TextView.class);
    target.tvWalletLabel = Utils.b(source, R.id.tv_wallet_label, "field 'tvWalletLabel'", TextView.class);
    target.tvWalletValue = Utils.b(source, R.id.tv_wallet_value, "field 'tvWalletValue'", TextView.class);
    target.progressBar = Utils.b(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.detailsGroup = Utils.b(source, R.id.detailsGroup, "field 'detailsGroup'", Group.class);
    target.unlockGroupView = Utils.b(source, R.id.view_unlock, "field 'unlockGroupView'", GroupAdminLockedModel.class);
    target.containerDeliveryTime = Utils.b(source, R.id.container_delivery_time, "field 'containerDeliveryTime'", ConstraintLayout.class);
    // radio_now and radio_iftar below share onDeliveryTimeViewClicked, which receives the clicked
    // view to tell them apart.
    view = Utils.findRequiredView(source, R.id.radio_now, "method 'onDeliveryTimeViewClicked'");
    target.radioDeliverNow = Utils.a(view, R.id.radio_now, "field 'radioDeliverNow'", RadioButton.class);
    radioNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onDeliveryTimeViewClicked(v);
      }
    });
    target.mapView = Utils.b(source, R.id.mapView, "field 'mapView'", Group.class);
    view = Utils.findRequiredView(source, R.id.radio_iftar, "method 'onDeliveryTimeViewClicked'");
    target.radioIftar = Utils.a(view, R.id.radio_iftar, "field 'radioIftar'", RadioButton.class);
    radioIftarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onDeliveryTimeViewClicked(v);
      }
    });
    target.imgPromoAdded = Utils.b(source, R.id.img_promo_added, "field 'imgPromoAdded'", ImageView.class);
    target.etPromoCode = Utils.b(source, R.id.et_promo_code, "field 'etPromoCode'", TextView.class);
    // The promo delete control is an ImageButton; its click calls onRemovePromoCodeClicked with no
    // arguments.
    view = Utils.findRequiredView(source, R.id.btn_delete_promo, "method 'onRemovePromoCodeClicked'");
    target.btnDeletePromo = Utils.a(view, R.id.btn_delete_promo, "field 'btnDeletePromo'", ImageButton.class);
    deletePromoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onRemovePromoCodeClicked();
      }
    });
    target.clReceipt = Utils.b(source, R.id.layout_receipt, "field 'clReceipt'", ConstraintLayout.class);
    target.cardWallet = Utils.b(source, R.id.card_wallet, "field 'cardWallet'", CardView.class);
    target.tvCurrentCredit = Utils.b(source, R.id.tv_current_credit, "field 'tvCurrentCredit'", TextView.class);
    target.checkboxWallet = Utils.b(source, R.id.checkbox_wallet, "field 'checkboxWallet'", CheckBox.class);
    target.imgMapPin = Utils.b(source, R.id.img_map_pin, "field 'imgMapPin'", ImageView.class);

    // Strings are read from the resources of source's context once, at bind time; nothing here
    // refreshes them later, and unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTimeToDeliver = res.getString(R.string.label_time_to_deliver);
    target.strBuilding = res.getString(R.string.label_address_building);
    target.strFloor = res.getString(R.string.label_address_floor);
    target.strApt = res.getString(R.string.label_address_apartment);
    target.strOpenTime = res.getString(R.string.label_open_time);
    target.strNotDeliver = res.getString(R.string.label_not_deliver_address);
  }

  /**
   * Must be called exactly once: the first call clears everything, and a second finds target null
   * and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CheckoutFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so that if a later step throws, a retry fails at the check above
    // instead of clearing again.
    this.target = null;

    // Every view field set in the constructor is nulled, so the fragment keeps no view references
    // after unbinding; the str label fields keep their strings.
    target.scrollView = null;
    target.imgRestaurantLogo = null;
    target.tvRestaurantName = null;
    target.tvTimeToDeliver = null;
    target.tvUserName = null;
    target.tvUserArea = null;
    target.tvUserAddress = null;
    target.userAddresslayout = null;
    target.tvUserPhone = null;
    target.radioCash = null;
    target.radioCredit = null;
    target.tvNoOnlinePayment = null;
    target.progressPayment = null;
    target.tvCardNumber = null;
    target.btnChangeCard = null;
    target.tvSubtotalValue = null;
    target.tvTaxValue = null;
    target.tvDeliveryFeesValue = null;
    target.tvTotalValue = null;
    target.tvTotalBeforeDiscount = null;
    target.tvQuantity = null;
    target.quantityProgressLayout = null;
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
    target.rvCheckoutItems = null;
    target.btnEditAddress = null;
    target.frameLayout = null;
    target.tvDiscountLabel = null;
    target.tvDiscountValue = null;
    target.tvFeesChange = null;
    target.tvWalletLabel = null;
    target.tvWalletValue = null;
    target.progressBar = null;
    target.detailsGroup = null;
    target.unlockGroupView = null;
    target.containerDeliveryTime = null;
    target.radioDeliverNow = null;
    target.mapView = null;
    target.radioIftar = null;
    target.imgPromoAdded = null;
    target.etPromoCode = null;
    target.btnDeletePromo = null;
    target.clReceipt = null;
    target.cardWallet = null;
    target.tvCurrentCredit = null;
    target.checkboxWallet = null;
    target.imgMapPin = null;

    // Each listener view is detached before its reference is dropped; otherwise the view would
    // keep the anonymous listener, which captures the fragment, alive.
    radioCashView.setOnClickListener(null);
    radioCashView = null;
    radioCreditView.setOnClickListener(null);
    radioCreditView = null;
    changeCardButtonView.setOnClickListener(null);
    changeCardButtonView = null;
    placeOrderLayoutView.setOnClickListener(null);
    placeOrderLayoutView = null;
    changeAddressButtonView.setOnClickListener(null);
    changeAddressButtonView = null;
    addAddressButtonView.setOnClickListener(null);
    addAddressButtonView = null;
    cancelOrderButtonView.setOnClickListener(null);
    cancelOrderButtonView = null;
    supportButtonView.setOnClickListener(null);
    supportButtonView = null;
    radioNowView.setOnClickListener(null);
    radioNowView = null;
    radioIftarView.setOnClickListener(null);
    radioIftarView = null;
    // deletePromoButtonView is the last of the eleven; after this, every listener the constructor
    // attached has been removed.
    deletePromoButtonView.setOnClickListener(null);
    deletePromoButtonView = null;
  }
}
