/*
 * Turns RestaurantReviewsModel into an Epoxy model for a restaurant's reviews header, bound
 * through a ViewBindingHolder. Its setters call onMutation and then pass an add-review click
 * listener, a second click listener and a review count to the parent's setters. equals and
 * hashCode use the parent's state, whether each listener is set, and the review count by value. As
 * a result, the header is rebound when the count changes but not when a set listener is replaced.
 * addTo records the hash that the bind hooks validate against.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import app.holder.ViewBindingHolder;

public class RestaurantReviewsHeaderModel extends RestaurantReviewsModel implements GeneratedModel<ViewBindingHolder> {
    private OnModelBoundListener<RestaurantReviewsHeaderModel, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<RestaurantReviewsHeaderModel, ViewBindingHolder> onModelVisibilityStateChangedListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This must follow super.addTo. It records the controller and the hash the model has now,
        // which onMutation and both validate calls use as their baseline.
        addWithDebugValidation(controller);
    }

    public RestaurantReviewsHeaderModel addReviewListener(View.OnClickListener listener) {
        onMutation();
        // The listener is stored through the parent's setAddReviewClickListener. Only whether it
        // is set takes part in equality and the hash.
        super.setAddReviewClickListener(listener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<RestaurantReviewsHeaderModel, ViewBindingHolder> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            // When a bound listener is set, it receives this model, its holder and its position
            // once the bind has finished.
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // Validating after the listener means a count or listener changed during the bind or by
        // the bound listener fails here with this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // This catches a count or listener changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_reviews_header_restaurant;
    }

    @Override
    public RestaurantReviewsHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    public RestaurantReviewsHeaderModel withId(CharSequence id) {
        // Epoxy derives the numeric id from the characters, so equal strings give equal ids.
        super.id(id);
        return this;
    }

    public RestaurantReviewsHeaderModel numOfReviews(int numOfReviews) {
        onMutation();
        // The count goes to the parent's setReviewsCount and is compared with ==, so any change in
        // the number marks the header as changed.
        super.setReviewsCount(numOfReviews);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<RestaurantReviewsHeaderModel, ViewBindingHolder> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public RestaurantReviewsHeaderModel optionsListener(View.OnClickListener listener) {
        onMutation();
        // The listener is stored through the parent's setReviewsClickListener. toString prints it
        // under the name optionsListener.
        super.setReviewsClickListener(listener);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RestaurantReviewsHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RestaurantReviewsHeaderModel that = (RestaurantReviewsHeaderModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        // Listeners only take part in equality by whether they are set
        if ((getAddReviewClickListener() == null) != (that.getAddReviewClickListener() == null)) {
            return false;
        }
        if ((getReviewsClickListener() == null) != (that.getReviewsClickListener() == null)) {
            return false;
        }
        return getReviewsCount() == that.getReviewsCount();
    }

    @Override
    public int hashCode() {
        // With a parent hash of h, no listeners set and a count of 5, this is h * 31^7 + 5,
        // wrapping on int overflow. Counts of 3 and 4 give hashes that differ by exactly 1.
        return ((((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
                + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31 + 0) * 31
                + (getAddReviewClickListener() != null ? 1 : 0)) * 31 + (getReviewsClickListener() == null ? 0 : 1)) * 31
                + getReviewsCount();
    }

    @Override
    public String toString() {
        return "RestaurantReviewsHeaderModel_{addReviewListener=" + getAddReviewClickListener() + ", optionsListener="
                + getReviewsClickListener() + ", numOfReviews=" + getReviewsCount() + "}" + super.toString();
    }
}
