/*
 * Connects RestaurantViewHolder's fields to views in the row layout by ID, puts a debounced click
 * listener on the card that calls onRestaurantClick, and reads the corner size and separator
 * string from resources. unbind nulls the view fields and detaches the card listener, and it may
 * run only once: a second call throws IllegalStateException. The resource-backed fields corners
 * and dot are left as they are by unbind.
 */
package com.prinelio.app.adapters.viewholders;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.rd.PageIndicatorView2;

public class RestaurantViewHolder_ViewBinding implements Unbinder {
    private RestaurantViewHolder target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View cardRestaurantView;

    public RestaurantViewHolder_ViewBinding(RestaurantViewHolder target, View source) {
        this.target = target;
        // The quoted description names the field being bound and is passed with each lookup.
        target.viewPagerRestaurantItems = Utils.d(source, R.id.viewpager_restaurant_items, "field 'viewPagerRestaurantItems'", ViewPager2.class);
        target.indicator = Utils.d(source, R.id.indicator, "field 'indicator'", PageIndicatorView2.class);
        target.tvItemName = Utils.d(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvItemPrice = Utils.d(source, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
        target.imgRestaurantLogo = Utils.d(source, R.id.img_restaurant_logo, "field 'imgRestaurantLogo'", ImageView.class);
        target.tvRestaurantName = Utils.d(source, R.id.tv_restaurant_name, "field 'tvRestaurantName'", TextView.class);
        target.tvRestaurantCuisines = Utils.d(source, R.id.tv_restaurant_cuisines, "field 'tvRestaurantCuisines'", TextView.class);
        target.ratingBarRestaurant = Utils.d(source, R.id.rating_bar_restaurant, "field 'ratingBarRestaurant'", RatingBar.class);
        target.tvNumReviews = Utils.d(source, R.id.tv_num_reviews, "field 'tvNumReviews'", TextView.class);
        target.tvDeliveryTime = Utils.d(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvOnlineOrdering = Utils.d(source, R.id.tv_online_ordering, "field 'tvOnlineOrdering'", TextView.class);
        target.imgCreditCard = Utils.d(source, R.id.img_credit_card, "field 'imgCreditCard'", ImageView.class);
        target.imgPromoFlag = Utils.d(source, R.id.img_promo_flag, "field 'imgPromoFlag'", ImageView.class);
        target.tvSponsored = Utils.d(source, R.id.tv_sponsored, "field 'tvSponsored'", TextView.class);
        target.tvRestaurantAddress = Utils.d(source, R.id.tv_restaurant_address, "field 'tvRestaurantAddress'", TextView.class);
        // ButterKnife's findRequiredView throws when the layout lacks the ID, so these three views
        // must exist in every layout this holder is used with.
        target.tvClosedNow = Utils.findRequiredView(source, R.id.tv_closed_now, "field 'tvClosedNow'");
        target.tvChipOpenNow = Utils.findRequiredView(source, R.id.tv_chip_open_now, "field 'tvChipOpenNow'");
        target.tvChipClosedNow = Utils.findRequiredView(source, R.id.tv_chip_closed_now, "field 'tvChipClosedNow'");
        // The card is found the same way, with a description naming the click method instead of a
        // field.
        View cardView = Utils.findRequiredView(source, R.id.card_restaurant, "method 'onRestaurantClick'");
        this.cardRestaurantView = cardView;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so fast
        // double taps reach onRestaurantClick once.
        cardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRestaurantClick();
            }
        });
        final Resources resources = source.getContext().getResources();
        // getDimensionPixelSize converts the dimension to whole pixels.
        target.corners = resources.getDimensionPixelSize(R.dimen.corners_small);
        target.dot = resources.getString(R.string.dot);
    }

    @Override
    public void unbind() {
        // A null target is the marker for an earlier unbind.
        RestaurantViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so any later unbind call takes the exception path.
            this.target = null;
            target.viewPagerRestaurantItems = null;
            target.indicator = null;
            target.tvItemName = null;
            target.tvItemPrice = null;
            target.imgRestaurantLogo = null;
            target.tvRestaurantName = null;
            target.tvRestaurantCuisines = null;
            target.ratingBarRestaurant = null;
            target.tvNumReviews = null;
            target.tvDeliveryTime = null;
            target.tvOnlineOrdering = null;
            target.imgCreditCard = null;
            target.imgPromoFlag = null;
            target.tvSponsored = null;
            target.tvRestaurantAddress = null;
            target.tvClosedNow = null;
            target.tvChipOpenNow = null;
            target.tvChipClosedNow = null;
            // Removing the listener lets the card stop referring to the holder.
            this.cardRestaurantView.setOnClickListener(null);
            this.cardRestaurantView = null;
        }
    }
}
