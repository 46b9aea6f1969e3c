/*
 * Binds a MenuItemViewHolder to a menu item row. Fifteen view fields are looked up by id and
 * type-checked. Three of them, the row layout, the like checkbox and the item image, also get
 * debounced click listeners that call the holder's onItemClicked, onLikeClicked and
 * onItemImgClicked. A boolean and a format string are read from resources. unbind nulls every view
 * field, removes all three listeners and throws if the bindings were already cleared.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantMenuRecyclerAdapter$MenuItemViewHolder_ViewBinding implements Unbinder {
  private RestaurantMenuRecyclerAdapter.MenuItemViewHolder target;

  /**
   * Each clickable view has its own field so that unbind can clear exactly the listener that was
   * set on it.
   */
  private View layoutClickView;

  private View likeView;

  private View imageClickView;

  @UiThread
  public RestaurantMenuRecyclerAdapter$MenuItemViewHolder_ViewBinding(final RestaurantMenuRecyclerAdapter.MenuItemViewHolder target,
      View source) {
    this.target = target;

    // view is a scratch variable reused for each clickable lookup. Each assignment to
    // layoutClickView, likeView or imageClickView must follow its own lookup before view is
    // overwritten by the next one.
    View view;
    target.layoutItem = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem' and method 'onItemClicked'"), R.id.layout_item, "field 'layoutItem'", ConstraintLayout.class);
    layoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.imgAddToBasket = Utils.findRequiredViewAsType(source, R.id.img_add_to_basket, "field 'imgAddToBasket'", ImageView.class);
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'tvPriceLabel'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvNewPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_new_price_label, "field 'tvNewPriceLabel'", TextView.class);
    // The like checkbox is both a holder field and a click target. Its click reaches onLikeClicked
    // after the checkbox has toggled its own checked state.
    target.btnLike = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onLikeClicked'"), R.id.btn_like, "field 'btnLike'", CheckBox.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked(p0);
      }
    });
    target.tvUnavailable = Utils.findRequiredViewAsType(source, R.id.tv_unavailable, "field 'tvUnavailable'", TextView.class);
    target.imgItem = Utils.castView(view = Utils.findRequiredView(source, R.id.imgView_item, "field 'imgItem' and method 'onItemImgClicked'"), R.id.imgView_item, "field 'imgItem'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemImgClicked(p0);
      }
    });
    // viewImgOverlay is bound as a TextView because the holder writes the unavailability text into
    // it.
    target.viewImgOverlay = Utils.findRequiredViewAsType(source, R.id.view_img_overlay, "field 'viewImgOverlay'", TextView.class);
    target.tvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'tvPhotosCount'", TextView.class);
    target.tvItemsNumber = Utils.findRequiredViewAsType(source, R.id.tv_items_num, "field 'tvItemsNumber'", TextView.class);
    // A ConstraintLayout Group toggles the visibility of all the views it references, so the
    // holder hides or shows the whole basket badge with one call.
    target.groupBasketIndicator = Utils.findRequiredViewAsType(source, R.id.group_basket_indicator, "field 'groupBasketIndicator'", Group.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // showEgp decides whether the holder shows tvPriceLabel. strDash is a format with two slots
    // that the holder fills with the lowest and highest size prices.
    target.showEgp = res.getBoolean(R.bool.show_egp_in_menu);
    target.strDash = res.getString(R.string.label_start_end_f);
  }

  @Override
  public void unbind() {
    RestaurantMenuRecyclerAdapter.MenuItemViewHolder target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields on a holder that
    // may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem = null;
    target.tvItem = null;
    target.imgAddToBasket = null;
    target.tvItemDesc = null;
    target.tvPrice = null;
    target.tvPriceLabel = null;
    target.tvNewPrice = null;
    target.tvNewPriceLabel = null;
    target.btnLike = null;
    target.tvUnavailable = null;
    target.imgItem = null;
    target.viewImgOverlay = null;
    target.tvPhotosCount = null;
    target.tvItemsNumber = null;
    target.groupBasketIndicator = null;

    // Each listener is removed from the exact view it was set on, using the references kept in the
    // constructor, so the views no longer hold the holder.
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
  }
}
