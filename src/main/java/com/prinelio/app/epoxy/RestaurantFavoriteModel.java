/*
 * Shows one restaurant as a favorite card in an Epoxy list. Whoever builds the model sets the
 * area, the restaurant, the showFavorite flag and two click listeners. Bind passes all of them to
 * the holder, which fills in the logo, name, rating, review count, online-ordering badge and a
 * dot-separated cuisine list, and chooses between the favorite button and a loading spinner.
 * Unbind removes only the card's click listener.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.local.model.Area;
import app.prefs.PhotoUrl;

import app.util2.AppExtensionsKt;

public abstract class RestaurantFavoriteModel extends EpoxyModelWithHolder<RestaurantFavoriteModel.RestaurantFavoriteHolder> {
    /**
     * Passed to getOnlineOrdering to decide whether the online-ordering badge shows.
     */
    Area area;
    Restaurant restaurant;
    /**
     * When false, the favorite button stays hidden whatever the loading state.
     */
    boolean showFavorite;
    View.OnClickListener restaurantClickListener;
    View.OnClickListener favClickListener;

    @Override
    public void bind(RestaurantFavoriteHolder holder) {
        // Fields are read only at bind time, so changes to them take effect on the next bind.
        holder.bindFavorite(restaurant, area, showFavorite, restaurantClickListener, favClickListener);
    }

    @Override
    public void unbind(RestaurantFavoriteHolder holder) {
        holder.clearClickListeners();
    }

    /**
     * The view fields and the dot string are filled by
     * RestaurantFavoriteModel$RestaurantFavoriteHolder_ViewBinding, which throws if any id is
     * absent.
     */
    static class RestaurantFavoriteHolder extends BaseEpoxyHolder {
        @BindView(R.id.imgRestaurantLogo)
        ImageView imgRestaurantLogo;
        @BindView(R.id.tvRestaurantName)
        TextView tvRestaurantName;
        @BindView(R.id.btn_fav)
        ImageButton btnFav;
        @BindView(R.id.tv_restaurant_cuisines)
        TextView tvRestaurantCuisines;
        @BindView(R.id.ratingBarRestaurant)
        RatingBar ratingBarRestaurant;
        @BindView(R.id.tv_num_reviews)
        TextView tvNumReviews;
        @BindView(R.id.img_online_ordering)
        ImageView imgOnlineOrdering;
        @BindView(R.id.imgOnlinePayment)
        ImageView imgCreditCard;
        @BindView(R.id.card_restaurant)
        View viewRestaurant;
        @BindView(R.id.progress_fav)
        ProgressBar progressFav;
        @BindString(R.string.dot)
        String dot;

        void bindFavorite(Restaurant restaurant, Area area, boolean showFavorite, View.OnClickListener restaurantClickListener, View.OnClickListener favClickListener) {
            viewRestaurant.setOnClickListener(restaurantClickListener);

            // Requests the thumbnail variant of the logo URL rather than a full-size photo.
            AppExtensionsKt.loadImage(imgRestaurantLogo, PhotoUrl.Companion.buildVersionedUrl(restaurant.getData().getLogo(), PhotoUrl.PhotoVersion.Thumbnail));
            tvRestaurantName.setText(restaurant.getData().getName());
            // The review count is formatted into the label_number_reviews string resource.
            tvNumReviews.setText(tvNumReviews.getContext().getString(R.string.label_number_reviews,
                    restaurant.getData().getReviewsRating().getNumberOfReviews()));
            ratingBarRestaurant.setRating(restaurant.getData().getReviewsRating().getRating());

            imgOnlineOrdering.setVisibility(restaurant.getData().getOnlineOrdering(area) ? View.VISIBLE : View.GONE);
            // The payment badge is hidden for every restaurant, regardless of its data.
            imgCreditCard.setVisibility(View.GONE);
            // The button and the spinner are exclusive. While loading, the spinner shows and the
            // button hides; otherwise the button shows only when showFavorite is true, so with
            // showFavorite false and no loading, both stay gone.
            btnFav.setVisibility((showFavorite && !restaurant.getData().getShowFavoriteLoading()) ? View.VISIBLE : View.GONE);
            progressFav.setVisibility(restaurant.getData().getShowFavoriteLoading() ? View.VISIBLE : View.GONE);
            btnFav.setOnClickListener(favClickListener);
            // Joins cuisine names with dot between them but not after the last one. For Pizza,
            // Sushi and Thai this gives Pizza, dot, Sushi, dot, Thai; an empty list yields an
            // empty string.
            StringBuilder cuisines = new StringBuilder();
            for (int i = 0; i < restaurant.getData().getCuisines().size(); i++) {
                cuisines.append(restaurant.getData().getCuisines().get(i).getName());
                // The dot is added only when i is before the last index, size - 1.
                if (i < (restaurant.getData().getCuisines().size() - 1))
                    cuisines.append(dot);
            }
            tvRestaurantCuisines.setText(cuisines.toString());
        }

        void clearClickListeners() {
            // Clears the card listener so a recycled view does not fire a listener from an earlier
            // model.
            viewRestaurant.setOnClickListener(null);
        }
    }
}
