/*
 * Binds an EditItemActivity's fields to views and resources and wires its click handlers. The
 * constructor looks up every view under the given root and assigns it to a field of the target. It
 * attaches debounced click listeners to the decrement, increment, place-order and remove buttons,
 * and reads one colour and several strings. unbind() must be called at most once after binding: it
 * nulls the view fields and detaches the four listeners, leaving the resource fields set.
 */
package com.prinelio.app.layers.presentation.features.items.edit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EditItemActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind(), and that null is how a repeated unbind() is
   * detected.
   */
  private EditItemActivity target;

  /**
   * This and the three fields below keep the clickable views so unbind() can remove their
   * listeners after the target's own fields are nulled.
   */
  private View viewDecrement;

  private View viewIncrement;

  private View viewPlaceOrder;

  private View viewRemoveItem;

  /**
   * Lookups run in order, and each required lookup throws if the id is absent or the view has
   * another type. A bad layout therefore stops binding partway, with earlier fields already set.
   */
  public EditItemActivity_ViewBinding(final EditItemActivity target, View source) {
    this.target = target;

    target.viewPagerPhotos = Utils.findRequiredViewAsType(source, R.id.view_pager_photos, "field 'viewPagerPhotos'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_item, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_item, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'tvPhotosCount'", TextView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvMenuItemName, "field 'tvItem'", TextView.class);
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tvMenuItemDesc, "field 'tvItemDesc'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btnLike, "field 'btnLike'", CheckBox.class);
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rvDetails'", EpoxyRecyclerView.class);
    target.etInstructions = Utils.findRequiredViewAsType(source, R.id.et_instructions, "field 'etInstructions'", EditText.class);
    target.groupInstructions = Utils.findRequiredViewAsType(source, R.id.group_instructions, "field 'groupInstructions'", Group.class);
    // One local is reused for each clickable view, because it is needed for the field, the
    // listener and the stored reference.
    View view;
    // The description string is only used in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_decrement, "field 'btnDecrement' and method 'onStepperRemoveClicked'");
    target.btnDecrement = Utils.castView(view, R.id.btn_decrement, "field 'btnDecrement'", ImageButton.class);
    viewDecrement = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still within its short lockout. Two quick taps therefore change the quantity only
    // once.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target, so the view keeps the activity
        // reachable until the listener is removed.
        target.onStepperRemoveClicked(v);
      }
    });
    target.tvQuantityStepper = Utils.findRequiredViewAsType(source, R.id.tv_quantity_stepper, "field 'tvQuantityStepper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_increment, "field 'btnIncrement' and method 'onStepperAddClicked'");
    target.btnIncrement = Utils.castView(view, R.id.btn_increment, "field 'btnIncrement'", ImageButton.class);
    viewIncrement = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onStepperAddClicked(v);
      }
    });
    // The view with id btnPlaceOrder fills field btnUpdateBasketItem, and its click calls a
    // no-argument method, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.btnPlaceOrder, "field 'btnUpdateBasketItem' and method 'onEditItemButtonClicked'");
    target.btnUpdateBasketItem = Utils.castView(view, R.id.btnPlaceOrder, "field 'btnUpdateBasketItem'", Button.class);
    viewPlaceOrder = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditItemButtonClicked();
      }
    });
    // Remove also calls a no-argument handler, like the place-order button above.
    view = Utils.findRequiredView(source, R.id.btn_remove_item, "field 'btnRemoveItem' and method 'onBtnRemoveItemClicked'");
    target.btnRemoveItem = Utils.castView(view, R.id.btn_remove_item, "field 'btnRemoveItem'", Button.class);
    viewRemoveItem = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRemoveItemClicked();
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.layoutAddToBasket = Utils.findRequiredViewAsType(source, R.id.layout_add_to_basket, "field 'layoutAddToBasket'", ConstraintLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.appbarItem = Utils.findRequiredViewAsType(source, R.id.appbar_item, "field 'appbarItem'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceToolbar = Utils.findRequiredViewAsType(source, R.id.tv_price_toolbar, "field 'tvPriceToolbar'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvMenuItemPrice, "field 'tvPrice'", TextView.class);
    target.progressBarLoadableItems = Utils.findRequiredViewAsType(source, R.id.progress_bar_loadiablke_items, "field 'progressBarLoadableItems'", ProgressBar.class);
    target.btnShareItem = Utils.findRequiredViewAsType(source, R.id.btn_share_item, "field 'btnShareItem'", AppCompatImageView.class);
    target.fabShare = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'fabShare'", FloatingActionButton.class);

    // Resources come from the root view's context and are read once here, so they do not follow
    // later configuration changes.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colour for the context's theme on any API level.
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    target.strDash = res.getString(R.string.label_start_end_f);
    target.strSelectSize = res.getString(R.string.label_select_size);
    target.strSizes = res.getString(R.string.label_sizes);
    target.strRestaurantDeliveryClosed = res.getString(R.string.message_delivery_closed);
    target.strDoesntDeliver = res.getString(R.string.message_not_deliver_area);
    target.strBasketOpen = res.getString(R.string.message_basket_already_open);
  }

  /**
   * Clears only the view fields; the colour and string fields keep their values.
   */
  @Override
  public void unbind() {
    EditItemActivity target = this.target;
    // A second call throws here instead of failing on the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a throw later in this method still leaves the
    // binding marked as cleared.
    this.target = null;

    target.viewPagerPhotos = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.tvPhotosCount = null;
    target.tvItem = null;
    target.tvItemDesc = null;
    target.btnLike = null;
    target.rvDetails = null;
    target.etInstructions = null;
    target.groupInstructions = null;
    target.btnDecrement = null;
    target.tvQuantityStepper = null;
    target.btnIncrement = null;
    target.btnUpdateBasketItem = null;
    target.btnRemoveItem = null;
    target.tvError = null;
    target.layoutAddToBasket = null;
    target.layoutHeader = null;
    target.appbarItem = null;
    target.tvTitle = null;
    target.tvPriceToolbar = null;
    target.tvPrice = null;
    target.progressBarLoadableItems = null;
    target.btnShareItem = null;
    target.fabShare = null;

    // Removing each listener drops its captured activity reference from the view, and the saved
    // view reference is then released.
    viewDecrement.setOnClickListener(null);
    viewDecrement = null;
    viewIncrement.setOnClickListener(null);
    viewIncrement = null;
    viewPlaceOrder.setOnClickListener(null);
    viewPlaceOrder = null;
    viewRemoveItem.setOnClickListener(null);
    viewRemoveItem = null;
  }
}
