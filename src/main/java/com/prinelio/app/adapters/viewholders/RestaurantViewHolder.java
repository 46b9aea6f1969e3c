/*
 * Fills one restaurant row in a list with the name, cuisines, rating, review count, logo,
 * sponsored tag, a swipeable pager of item photos with a page indicator, and details that depend
 * on the holder's fixed mode. The constructor binds the views through ButterKnife and builds one
 * page callback that is reused across binds. bindRestaurant stores the restaurant, and both the
 * page callback and the click handler read it, so they always act on the most recently bound
 * restaurant. Clicks and page changes are reported to a RestaurantActionListener, which may be
 * null.
 */
package com.prinelio.app.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.adapters.PhotoHeaderAdapter;
import com.prinelio.app.models.DeliveryAreaZones;
import com.prinelio.app.models.DeliveryZone;
import com.prinelio.app.models.ItemSize;
import com.prinelio.app.models.MenuItemData;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.RestaurantData;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.utils.DistanceFormatter;
import com.prinelio.app.utils.ImageLoader;
import com.prinelio.app.utils.ImageUrlBuilder;
import com.rd.PageIndicatorView2;
import com.rd.draw.data.RtlMode;

public class RestaurantViewHolder extends RecyclerView.ViewHolder {
    private final RestaurantActionListener listener;
    private final ViewPager2.OnPageChangeCallback pageListener;
    /**
     * Fixed for the holder's lifetime; bindRestaurant handles 0, 1 and 2, and any other value gets
     * only the default visibilities set at the start of the mode handling.
     */
    private final int mode;

    @BindView
    ViewPager2 viewPagerRestaurantItems;

    @BindView
    PageIndicatorView2 indicator;

    @BindView
    TextView tvItemName;

    @BindView
    TextView tvItemPrice;

    @BindView
    ImageView imgRestaurantLogo;

    @BindView
    TextView tvRestaurantName;

    @BindView
    TextView tvRestaurantCuisines;

    @BindView
    RatingBar ratingBarRestaurant;

    @BindView
    TextView tvNumReviews;

    @BindView
    TextView tvDeliveryTime;

    @BindView
    TextView tvOnlineOrdering;

    @BindView
    ImageView imgCreditCard;

    @BindView
    ImageView imgPromoFlag;

    @BindView
    TextView tvSponsored;

    @BindView
    TextView tvRestaurantAddress;

    @BindView
    View tvClosedNow;
    @BindView
    View tvChipOpenNow;
    @BindView
    View tvChipClosedNow;

    /**
     * Pixel size of R.dimen.corners_small, filled in by the binding class and handed to the photo
     * adapter.
     */
    @BindDimen
    int corners;

    /**
     * Separator string placed between cuisine names.
     */
    @BindString
    String dot;

    /**
     * Replaced with a new adapter on every bindRestaurant call.
     */
    private PhotoHeaderAdapter photoAdapter;
    private Restaurant restaurant;

    /**
     * Position -1 means there are no photos, so name and price are hidden; any other position
     * indexes the restaurant's item list, which must therefore have at least as many entries as
     * the photo pager has pages.
     */
    private void showItemAt(int position) {
        if (position == -1) {
            tvItemPrice.setVisibility(View.GONE);
            tvItemName.setVisibility(View.GONE);
            return;
        } else {
            tvItemPrice.setVisibility(View.VISIBLE);
            tvItemName.setVisibility(View.VISIBLE);
        }
        MenuItemData item = restaurant.getData().getItems().get(position).getData();
        tvItemName.setText(item.getName());

        // Example: three sizes priced 40, 55 and 70 give the range string with min 40 and max 70;
        // one size gives that size's price alone; no sizes hide the price.
        if (item.getSizes().size() > 1) {
            tvItemPrice.setVisibility(View.VISIBLE);
            ItemSize minPriceItem = item.minPriceItem();
            ItemSize maxPriceItem = item.maxPriceItem();
            // If either bound is null, the price view stays visible and its text is left
            // unchanged.
            if (minPriceItem != null && maxPriceItem != null) {
                double min = minPriceItem.getData().getPrice();
                double max = maxPriceItem.getData().getPrice();
                tvItemPrice.setText(itemView.getContext().getString(R.string.label_price_range_egp, min, max));
            }
        } else if (item.getSizes().size() == 1) {
            tvItemPrice.setVisibility(View.VISIBLE);
            double price = item.getSizes().get(0).getData().getPrice();
            tvItemPrice.setText(itemView.getContext().getString(R.string.label_number_egp, price));
        } else {
            tvItemPrice.setVisibility(View.GONE);
        }
    }

    public RestaurantViewHolder(View itemView, int mode, RestaurantActionListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);

        this.mode = mode;

        // Created once per holder. For each position it receives, it updates the item name and
        // price, and only when a listener is set it reports the current restaurant and moves the
        // indicator to that position.
        pageListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void c(int position) {
                super.c(position);
                showItemAt(position);

                if (listener != null) {
                    listener.onRestaurantSelected(restaurant);

                    indicator.setSelected(position);
                }
            }
        };
    }

    /**
     * Must run before the page callback or the click handler can refer to a restaurant;
     * selectedArea decides whether online ordering and the promo flag apply.
     */
    public void bindRestaurant(Restaurant restaurant, Area selectedArea) {
        this.restaurant = restaurant;
        RestaurantData data = restaurant.getData();
        boolean deliveryNow = restaurant.getData().getDeliveryNow();
        boolean openNow = restaurant.getData().getOpenNow();

        // Example: cuisines Pizza, Grill and Sushi give Pizza, dot, Grill, dot, Sushi with no
        // trailing separator; an empty list gives an empty string.
        StringBuilder cuisines = new StringBuilder();
        for (int i = 0; i < data.getCuisines().size(); i++) {
            cuisines.append(data.getCuisines().get(i).getName());
            if (i < data.getCuisines().size() - 1) {
                cuisines.append(dot);
            }
        }

        // Default visibilities per mode; the mode branches below may override them, for example
        // the credit card image is hidden again in modes 0 and 2.
        tvRestaurantAddress.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        tvOnlineOrdering.setVisibility(mode != 1 ? View.VISIBLE : View.GONE);
        imgCreditCard.setVisibility(mode != 1 ? View.VISIBLE : View.GONE);

        // modes 0 and 2 show delivery details, mode 1 shows distance, address and opening state
        if (mode == 0 || mode == 2) {
            DeliveryAreaZones delivery = data.getDelivery();
            if (delivery != null) {
                DeliveryZone deliveryTime = delivery.minDeliveryTime();
                // -1 marks a missing zone, so the time is shown only when a zone exists and its
                // duration is above 0; the text is still set when the view is hidden.
                int deliveryDuration = (deliveryTime == null ? -1 : deliveryTime.getDeliveryDuration());
                tvDeliveryTime.setVisibility(deliveryTime != null && deliveryDuration > 0 ?
                        View.VISIBLE : View.GONE);
                tvDeliveryTime.setText(itemView.getContext().getString(R.string.label_time_min, String.valueOf(deliveryDuration)));

            } else {
                tvDeliveryTime.setVisibility(View.GONE);
            }
            // Modes 0 and 2 use the clock icon; mode 1 sets a distance icon instead.
            tvDeliveryTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.time_vd, 0, 0, 0);

            tvOnlineOrdering.setVisibility(data.getOnlineOrdering(selectedArea) ? View.VISIBLE : View.GONE);
            imgCreditCard.setVisibility(View.GONE);
            // The promo flag needs both online ordering in the selected area and promo enabled;
            // mode 1 never changes it.
            imgPromoFlag.setVisibility(restaurant.getData().getOnlineOrdering(selectedArea) &&
                    restaurant.getData().getPromoEnabled() ? View.VISIBLE : View.GONE);

            if (mode == 0) {
                // Only mode 0 uses deliveryNow: when not delivering now it shows the closed label
                // and hides the delivery time, otherwise the time keeps the visibility chosen
                // above.
                tvClosedNow.setVisibility(deliveryNow ? View.GONE : View.VISIBLE);

                tvDeliveryTime.setVisibility(deliveryNow ? tvDeliveryTime.getVisibility() : View.GONE);
            }
        } else if (mode == 1) {
            if (data.getDistance() != null) {
                this.tvDeliveryTime.setVisibility(View.VISIBLE);

                String text = DistanceFormatter.
                        format(itemView.getContext(), data.getDistance());
                this.tvDeliveryTime.setText(text);
                this.tvDeliveryTime.setTextColor(ContextCompat.d(this.tvDeliveryTime.getContext(), R.color.font_secondary));
                this.tvDeliveryTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_distance_dark_vd, 0, 0, 0);
            } else {
                this.tvDeliveryTime.setVisibility(View.GONE);
            }
            tvRestaurantAddress.setText(data.getAddress());
            // Exactly one of the two opening chips is visible in mode 1.
            tvChipOpenNow.setVisibility(openNow ? View.VISIBLE : View.GONE);
            tvChipClosedNow.setVisibility(!openNow ? View.VISIBLE : View.GONE);
        }

        // Taps on a photo go to the same handler as taps on the card.
        photoAdapter = new PhotoHeaderAdapter(this::onRestaurantClick,
                data.getItemsPhotos(),
                R.layout.view_photo_header_v2,
                R.drawable.restaurant_image_placeholder_vd,
                R.drawable.image_restaurant_error_placeholder,
                corners,
                true);
        viewPagerRestaurantItems.setAdapter(photoAdapter);
        viewPagerRestaurantItems.g(pageListener);
        viewPagerRestaurantItems.n(pageListener);

        indicator.setViewPager(viewPagerRestaurantItems);
        indicator.setRtlMode(RtlMode.Auto);
        // The indicator is shown only when there are two or more photos.
        indicator.setVisibility(data.getItemsPhotos().size() > 1 ? View.VISIBLE : View.GONE);

        // With no photos, -1 hides the item name and price; otherwise the item for the pager's
        // current page is shown.
        showItemAt(data.getItemsPhotos().size() > 0 ? viewPagerRestaurantItems.getCurrentItem() : -1);

        tvRestaurantName.setText(data.getName());

        tvRestaurantCuisines.setText(cuisines.toString());

        // The review count picks the plural form and also fills the number in the text.
        tvNumReviews.setText(itemView.getContext().getResources().getQuantityString(R.plurals.label_number_ratings,
                data.getReviewsRating().getNumberOfReviews(), data.getReviewsRating().getNumberOfReviews()));

        ratingBarRestaurant.setRating(data.getReviewsRating().getRating());

        tvSponsored.setVisibility(data.getSponsored() ? View.VISIBLE : View.GONE);

        // The logo is requested at thumbnail size.
        ImageLoader.load(imgRestaurantLogo, ImageUrlBuilder.Companion.build(restaurant.getData().getLogo(), ImageUrlBuilder.ImageSize.Thumbnail));
    }

    /**
     * Wired to the card by the binding class and to photo taps by the adapter; does nothing until
     * a restaurant is bound or when no listener is set, and reports the holder's layout position.
     */
    @OnClick
    void onRestaurantClick() {
        if (listener != null && restaurant != null) {
            listener.onRestaurantClicked(restaurant, getLayoutPosition());
        }
    }

    public interface RestaurantActionListener {
        void onRestaurantClicked(Restaurant restaurant, int pos);
        void onRestaurantSelected(Restaurant restaurant);
    }

}
