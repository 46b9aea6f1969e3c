/*
 * Connects ItemDetailsActivity to its layout. Each view field is looked up in the root view and
 * type-checked, and five views also get listeners that forward events to the activity: photo page
 * selection, like, quantity decrement, quantity increment and add to basket. Six strings are read
 * from resources into the activity. The views that carry listeners are kept in fields of this
 * object, so unbind can detach those listeners after nulling the activity's view fields. Construct
 * once with the activity and its root view; unbind may run only once.
 */
package com.prinelio.app.layers.presentation.features.items.add;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ItemDetailsActivity_ViewBinding implements Unbinder {
  private ItemDetailsActivity target;

  /**
   * pagerView and pageListener are kept together so unbind can remove exactly the listener that
   * was added to the pager.
   */
  private View pagerView;

  private ViewPager.OnPageChangeListener pageListener;

  /**
   * likeView, decrementView, incrementView and placeOrderView keep the clickable views so unbind
   * can clear their listeners after the activity's fields are nulled.
   */
  private View likeView;

  private View decrementView;

  private View incrementView;

  private View placeOrderView;

  public ItemDetailsActivity_ViewBinding(ItemDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is found first and cast second because it is needed both as the typed field and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.view_pager_photos, "field 'viewPagerPhotos' and method 'onPageSelected'");
    target.viewPagerPhotos = Utils.castView(view, R.id.view_pager_photos, "field 'viewPagerPhotos'", ViewPager.class);
    pagerView = view;
    // Only page selection is forwarded to the activity; the scroll and scroll-state callbacks stay
    // empty because the interface requires them.
    pageListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // position is the index of the newly selected photo page.
        target.onPageSelected(position);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageListener);
    target.viewImgOverlay = Utils.findRequiredViewAsType(source, R.id.view_img_overlay, "field 'viewImgOverlay'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_item, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_item, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'tvPhotosCount'", TextView.class);
    target.btnShareItem = Utils.findRequiredViewAsType(source, R.id.btn_share_item, "field 'btnShareItem'", AppCompatImageView.class);
    target.fabShare = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'fabShare'", FloatingActionButton.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvMenuItemName, "field 'tvItem'", TextView.class);
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tvMenuItemDesc, "field 'tvItemDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onLikeClicked'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", CheckBox.class);
    likeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onLikeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClicked(v);
      }
    });
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rvDetails'", EpoxyRecyclerView.class);
    target.etInstructions = Utils.findRequiredViewAsType(source, R.id.et_instructions, "field 'etInstructions'", EditText.class);
    target.groupInstructions = Utils.findRequiredViewAsType(source, R.id.group_instructions, "field 'groupInstructions'", Group.class);
    // Decrement and increment both call into the activity, which owns the quantity shown in
    // tvQuantityStepper; this binding keeps no count of its own.
    view = Utils.findRequiredView(source, R.id.btn_decrement, "field 'btnDecrement' and method 'onStepperRemoveClicked'");
    target.btnDecrement = Utils.castView(view, R.id.btn_decrement, "field 'btnDecrement'", ImageButton.class);
    decrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStepperRemoveClicked(v);
      }
    });
    target.tvQuantityStepper = Utils.findRequiredViewAsType(source, R.id.tv_quantity_stepper, "field 'tvQuantityStepper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_increment, "field 'btnIncrement' and method 'onStepperAddClicked'");
    target.btnIncrement = Utils.castView(view, R.id.btn_increment, "field 'btnIncrement'", ImageButton.class);
    incrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStepperAddClicked(v);
      }
    });
    // The layout id btnPlaceOrder is bound to the field btnAddToBasket, and its click goes to
    // onAddToBasketClicked.
    view = Utils.findRequiredView(source, R.id.btnPlaceOrder, "field 'btnAddToBasket' and method 'onAddToBasketClicked'");
    target.btnAddToBasket = Utils.castView(view, R.id.btnPlaceOrder, "field 'btnAddToBasket'", Button.class);
    placeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToBasketClicked(v);
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.layoutAddToBasket = Utils.findRequiredViewAsType(source, R.id.layout_add_to_basket, "field 'layoutAddToBasket'", ConstraintLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.appbarItem = Utils.findRequiredViewAsType(source, R.id.appbar_item, "field 'appbarItem'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceToolbar = Utils.findRequiredViewAsType(source, R.id.tv_price_toolbar, "field 'tvPriceToolbar'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvMenuItemPrice, "field 'tvPrice'", TextView.class);

    // The strings are read once, at binding time, from the root view's context.
    Resources res = source.getContext().getResources();
    target.strDash = res.getString(R.string.label_start_end_f);
    target.strSelectSize = res.getString(R.string.label_select_size);
    target.strSizes = res.getString(R.string.label_sizes);
    target.strRestaurantDeliveryClosed = res.getString(R.string.message_delivery_closed);
    target.strDoesntDeliver = res.getString(R.string.message_not_deliver_area);
    target.strBasketOpen = res.getString(R.string.message_basket_already_open);
  }

  @Override
  public void unbind() {
    ItemDetailsActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled first; the listener views below are held in this object's own fields,
    // so their cleanup still works after this.
    target.viewPagerPhotos = null;
    target.viewImgOverlay = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.tvPhotosCount = null;
    target.btnShareItem = null;
    target.fabShare = null;
    target.tvItem = null;
    target.tvItemDesc = null;
    target.btnLike = null;
    target.rvDetails = null;
    target.etInstructions = null;
    target.groupInstructions = null;
    target.btnDecrement = null;
    target.tvQuantityStepper = null;
    target.btnIncrement = null;
    target.btnAddToBasket = null;
    target.tvError = null;
    target.layoutAddToBasket = null;
    target.layoutHeader = null;
    target.appbarItem = null;
    target.tvTitle = null;
    target.tvPriceToolbar = null;
    target.tvPrice = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pageListener);
    // The listener has just been removed from the pager, so both references can be dropped without
    // the pager calling back into the activity.
    pageListener = null;
    pagerView = null;

    // Each anonymous click listener captures the activity, so setting it to null releases that
    // reference from the view.
    likeView.setOnClickListener(null);
    likeView = null;

    decrementView.setOnClickListener(null);
    decrementView = null;

    incrementView.setOnClickListener(null);
    incrementView = null;

    placeOrderView.setOnClickListener(null);
    placeOrderView = null;
  }
}
