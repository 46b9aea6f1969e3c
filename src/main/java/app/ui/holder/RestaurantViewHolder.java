/*
 * Binds one restaurant card. layoutType fixes which of three variants the holder shows: 0 and 2
 * show delivery time, online ordering and promo flags, while 1 shows distance, address and
 * open/closed chips. A photo pager lists the restaurant's item photos. Its page callback rebinds
 * the item name and price for the selected page and also tells the listener. The restaurant field
 * is shared by bind, the page callback and click handling, so bind must set it before the pager
 * and callbacks can use it.
 */
package app.ui.holder;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.others.ItemSize;
import com.prinelio.datasource.remote.model.others.MenuItemData;
import com.prinelio.datasource.remote.model.restaurant.DeliveryAreaZones;
import com.prinelio.datasource.remote.model.restaurant.DeliveryZone;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.remote.model.restaurant.RestaurantData;

import app.ui.adapters.PhotoPagerAdapter;

import app.ui.binding.RowRestaurantBinding;

import app.util2.BranchUiHelper;
import app.util2.AppExtensionsKt;

import app.prefs.PhotoUrl;

import com.rd.draw.data.RtlMode;

public class RestaurantViewHolder extends RecyclerView.ViewHolder {

    public interface RestaurantListener {
        void onRestaurantClick(Restaurant item, int position);
        void onRestaurantTap(Restaurant item);
    }
    private final RestaurantListener listener;

    private final RowRestaurantBinding binding;

    private Restaurant restaurant;
    /**
     * Created once per holder, so bind can unregister and register the same instance and never
     * stack duplicate callbacks on the pager.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener;

    /**
     * Final for the life of the holder, so views touched only in one variant's branch, such as the
     * distance text color, never carry over into another variant.
     */
    private final int layoutType;

    public RestaurantViewHolder(View itemView, int layoutType, RestaurantListener listener) {
        super(itemView);
        this.listener = listener;
        binding = RowRestaurantBinding.bind(itemView);
        this.layoutType = layoutType;
        pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The page index is used directly as an index into the restaurant's menu items, so
                // photo i is expected to belong to item i.
                bindMenuItem(position);
                // Both the tap notification and the indicator update happen only when a listener
                // was supplied.
                if (listener != null) {
                    listener.onRestaurantTap(restaurant);
                    binding.indicator.setSelected(position);
                }
            }
        };

        setListeners();
    }

    private void onPhotoClick(View view) {
        notifyRestaurantClick();
    }

    private void notifyRestaurantClick() {
        // Both the card click and the photo pager's click callback come through here. It does
        // nothing until bind has set a restaurant. getLayoutPosition gives the position as
        // currently drawn.
        if (listener != null && restaurant != null)
            listener.onRestaurantClick(restaurant, getLayoutPosition());
    }

    private void setListeners() {
        binding.cardRestaurant.setOnClickListener(this::onPhotoClick);
    }

    /**
     * Shows the name and price for the item behind the given photo page. Passing -1 hides both
     * views.
     */
    private void bindMenuItem(int position) {
        // ---- position == -1 means there are no item photos
        if (position == -1) {
            binding.tvItemPrice.setVisibility(View.GONE);
            binding.tvItemName.setVisibility(View.GONE);
            return;
        }

        // ---- otherwise we are having a valid position
        binding.tvItemPrice.setVisibility(View.VISIBLE);
        binding.tvItemName.setVisibility(View.VISIBLE);

        MenuItemData item = restaurant.getData().getItems().get(position).getData();

        binding.tvItemName.setText(item.getName());

        // Several sizes show a range from the cheapest to the dearest. For example, sizes priced
        // 30.0 and 45.0 are passed as "30.0" and "45.0", since String.valueOf on a double keeps
        // the ".0". If either end is null, the price text is left unchanged.
        if (item.getSizes().size() > 1) {
            binding.tvItemPrice.setVisibility(View.VISIBLE);

            ItemSize lowestPriceItem = item.minPriceItem();
            ItemSize highestPriceItem = item.maxPriceItem();

            if (lowestPriceItem != null && highestPriceItem != null) {
                double lowest = lowestPriceItem.getData().getPrice();
                double highest = highestPriceItem.getData().getPrice();
                binding.tvItemPrice.setText(itemView.getContext().getString(R.string.label_price_range_egp, String.valueOf(lowest), String.valueOf(highest)));
            }
        } else if (item.getSizes().size() == 1) {
            binding.tvItemPrice.setVisibility(View.VISIBLE);
            double price = item.getSizes().get(0).getData().getPrice();
            binding.tvItemPrice.setText(itemView.getContext().getString(R.string.label_number_egp, String.valueOf(price)));
        } else
            binding.tvItemPrice.setVisibility(View.GONE);
    }

    public void bind(Restaurant item, Area area) {
        this.restaurant = item;
        // From here on in bind, the local name restaurant refers to this RestaurantData. The
        // Restaurant field is only reached through this.restaurant.
        RestaurantData restaurant = item.getData();

        boolean deliveryNow = item.getData().getDeliveryNow();
        boolean restaurantNow = item.getData().getOpenNow();

        StringBuilder cuisines = new StringBuilder();
        // Joins cuisine names with the dot string resource, with none after the last. For example,
        // three cuisines A, B and C become A, dot, B, dot, C.
        for (int i = 0; i < restaurant.getCuisines().size(); i++) {
            cuisines.append(restaurant.getCuisines().get(i).getName());

            if (i < restaurant.getCuisines().size() - 1)
                cuisines.append(binding.getRoot().getResources().getString(R.string.dot));
        }

        // These defaults hold as set only for layout 1 and for any value other than 0, 1 or 2. The
        // 0/2 branch below overrides online ordering and payment again.
        binding.tvRestaurantAddress.setVisibility((layoutType == 1) ? View.VISIBLE : View.GONE);
        binding.tvOnlineOrdering.setVisibility((layoutType == 1) ? View.GONE : View.VISIBLE);
        binding.imgOnlinePayment.setVisibility((layoutType == 1) ? View.GONE : View.VISIBLE);

        if (layoutType == 0 || layoutType == 2) {
            // It will show the time only
            // -------------- bind the remaining
            // DELIVERY info
            DeliveryAreaZones delivery = restaurant.getDelivery();
            if (delivery != null) {
                DeliveryZone zone = delivery.minDeliveryTime();

                // Uses the zone with the shortest delivery time. A missing zone gives -1, and with
                // a non-positive duration the view is hidden, even though the text is still set.
                int min = zone == null ? -1 : zone.getDeliveryDuration();

                binding.tvDeliveryTime.setVisibility((zone != null && min > 0) ? View.VISIBLE : View.GONE);
                binding.tvDeliveryTime.setText(itemView.getContext().getString(R.string.label_time_min, String.valueOf(min)));
            } else
                binding.tvDeliveryTime.setVisibility(View.GONE);

            binding.tvDeliveryTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.time_vd, 0, 0, 0);

            binding.tvOnlineOrdering.setVisibility((restaurant.getOnlineOrdering(area)) ? View.VISIBLE : View.GONE);

            binding.imgOnlinePayment.setVisibility(View.GONE);

            // Uses the same online-ordering check as the label above, further limited to
            // restaurants with promos enabled.
            binding.imgPromoFlag.setVisibility((item.getData().getOnlineOrdering(area) && item.getData().getPromoEnabled()) ? View.VISIBLE : View.GONE);

            // Only variant 0 shows the closed label. When delivery is not available now, it also
            // hides the delivery time, even if a zone was found above. When delivery is available,
            // the visibility chosen above is kept.
            if (layoutType == 0) {
                binding.tvClosedNow.setVisibility(deliveryNow ? View.GONE : View.VISIBLE);
                binding.tvDeliveryTime.setVisibility(deliveryNow ? binding.tvDeliveryTime.getVisibility() : View.GONE);
            }

        } else if (layoutType == 1) {
            // It will show the distance
            // -------------- bind the remaining
            // Distance info
            if (restaurant.getDistance() != null) {
                binding.tvDeliveryTime.setVisibility(View.VISIBLE);
                String distance = BranchUiHelper.formatDistance(itemView.getContext(), restaurant.getDistance());
                binding.tvDeliveryTime.setText(distance);
                binding.tvDeliveryTime.setTextColor(
                        ContextCompat.getColor(binding.tvDeliveryTime.getContext(), R.color.font_secondary)
                );
                binding.tvDeliveryTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_distance_dark_vd, 0, 0, 0);
            } else {
                binding.tvDeliveryTime.setVisibility(View.GONE);
            }

            binding.tvRestaurantAddress.setText(restaurant.getAddress());

            // -------------- bind Open / Close chips
            binding.tvChipOpenNow.setVisibility(restaurantNow ? View.VISIBLE : View.GONE);
            // Exactly one of the open/closed chips is visible, chosen by the opening hours rather
            // than by delivery availability.
            binding.tvChipClosedNow.setVisibility(!restaurantNow ? View.VISIBLE : View.GONE);
        }

        // ---------------------- bind photo
        PhotoPagerAdapter onlineItemsPagerAdapter =
                new PhotoPagerAdapter(this::notifyRestaurantClick,
                        restaurant.getItemsPhotos(),
                        R.layout.view_photo_header_v2,
                        R.drawable.restaurant_image_placeholder_vd,
                        R.drawable.image_restaurant_error_placeholder,
                        binding.getRoot().getResources().getDimensionPixelSize(R.dimen.corners_small),
                        true
                );
        // A new photo adapter is built on every bind. Its click callback goes to the same handler
        // as the card click.
        binding.viewpagerRestaurantItems.setAdapter(onlineItemsPagerAdapter);
        // Unregistering before registering means a recycled holder keeps a single page callback,
        // not one more per bind.
        binding.viewpagerRestaurantItems.unregisterOnPageChangeCallback(pageChangeListener);
        binding.viewpagerRestaurantItems.registerOnPageChangeCallback(pageChangeListener);
        binding.indicator.setViewPager(binding.viewpagerRestaurantItems);
        binding.indicator.setRtlMode(RtlMode.Auto);

        binding.indicator.setVisibility(restaurant.getItemsPhotos().size() > 1 ? View.VISIBLE : View.GONE);

        // With no photos, -1 hides the item name and price. Otherwise the pager's current page
        // picks the item to show.
        int lastPosition = restaurant.getItemsPhotos().size() > 0 ? binding.viewpagerRestaurantItems.getCurrentItem() : -1;
        bindMenuItem(lastPosition);

        // ---------------------- bind restaurant name
        binding.tvRestaurantName.setText(restaurant.getName());
        binding.tvRestaurantCuisines.setText(cuisines.toString());

        // The review count serves both as the plural selector and as the number formatted into the
        // string.
        binding.tvNumReviews.setText(itemView.getContext().getResources().getQuantityString(R.plurals.label_number_ratings, restaurant.getReviewsRating().getNumberOfReviews(), restaurant.getReviewsRating().getNumberOfReviews()));
        binding.ratingBarRestaurant.setRating(restaurant.getReviewsRating().getRating());

        // ---------------------- bind sponsored label
        binding.tvSponsored.setVisibility(restaurant.getSponsored() ? View.VISIBLE : View.GONE);

        // The logo is loaded from its thumbnail-version URL, built from the raw logo value.
        String logoUrl = PhotoUrl.Companion.buildVersionedUrl(item.getData().getLogo(), PhotoUrl.PhotoVersion.Thumbnail);
        AppExtensionsKt.loadImageWithDefaultTransform(binding.imgRestaurantLogo, logoUrl);
    }
}
