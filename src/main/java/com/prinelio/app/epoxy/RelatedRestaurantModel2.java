/*
 * Epoxy model for a row inflated from row_related_restaurant, built on RelatedRestaurantModel with
 * chainable setters and bind-time checks. The setters call onMutation and then write the parent's
 * restaurant or addClickListener field. addTo records the model's hash, and handlePreBind and
 * handlePostBind compare against it. Because equals and hashCode check the restaurant by value but
 * the click listener only by null-ness, replacing one listener with another is not seen as a
 * change.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

public class RelatedRestaurantModel2 extends RelatedRestaurantModel implements GeneratedModel<RelatedRestaurantModel.RelatedRestaurantHolder> {
    /**
     * Optional callback that handlePostBind runs with this model, its holder and the position; it
     * is skipped while null.
     */
    private OnModelBoundListener<RelatedRestaurantModel2, RelatedRestaurantModel.RelatedRestaurantHolder> onBindListener_epoxyGeneratedModel;
    /**
     * Optional callback that onVisibilityStateChanged runs before the parent's handling; it is
     * skipped while null.
     */
    private OnModelVisibilityStateChangedListener<RelatedRestaurantModel2, RelatedRestaurantModel.RelatedRestaurantHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    public RelatedRestaurantModel2 setAddClickListener(View.OnClickListener addClickListener) {
        // onMutation comes before the write so that a change after addTo can be reported. A later
        // call replaces the earlier listener.
        this.onMutation();
        this.addClickListener = addClickListener;
        return this;
    }

    @Override
    protected RelatedRestaurantModel.RelatedRestaurantHolder createNewHolder(ViewParent parent) {
        // Each new view gets its own RelatedRestaurantHolder instance.
        return new RelatedRestaurantModel.RelatedRestaurantHolder();
    }

    @Override
    public void handlePostBind(RelatedRestaurantModel.RelatedRestaurantHolder object, int position) {
        // The bound listener runs first, so a change it makes is caught by the check that follows.
        if (this.onBindListener_epoxyGeneratedModel != null) {
            this.onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RelatedRestaurantModel.RelatedRestaurantHolder object, int position) {
        // Catches changes made between addTo and bind by comparing with the recorded hash.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RelatedRestaurantModel2 id(long id) {
        // Both id overloads return this as RelatedRestaurantModel2 so that chaining can continue
        // with setRestaurant.
        super.id(id);
        return this;
    }

    public RelatedRestaurantModel2 id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int i, int i1, RelatedRestaurantModel.RelatedRestaurantHolder object) {
        super.onVisibilityChanged(width, height, i, i1, object);
    }

    @Override
    public void addTo(EpoxyController modelBuilder) {
        super.addTo(modelBuilder);
        // Runs after the base addTo and records the hash used by the bind hooks.
        this.addWithDebugValidation(modelBuilder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RelatedRestaurantModel.RelatedRestaurantHolder object) {
        // The attached listener, if any, sees the new state before the parent model does.
        if (this.onVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    public RelatedRestaurantModel2 setRestaurant(Restaurant restaurant) {
        // The restaurant is compared by value in equals, so an unequal replacement after addTo
        // changes the hash and is reported at bind.
        this.onMutation();
        this.restaurant = restaurant;
        return this;
    }

    @Override
    public void unbind(RelatedRestaurantModel.RelatedRestaurantHolder object) {
        super.unbind(object);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_related_restaurant;
    }

    @Override
    public boolean equals(Object o) {
        // The base model must match first. After that, both listeners and addClickListener only
        // have to agree on being null, and the restaurant must be equal, with two nulls matching.
        if (o == this) {
            return true;
        } else if (!(o instanceof RelatedRestaurantModel2)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RelatedRestaurantModel2 that = (RelatedRestaurantModel2) o;
            if ((this.onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                if (this.restaurant != null) {
                    if (!this.restaurant.equals(that.restaurant)) {
                        return false;
                    }
                } else if (that.restaurant != null) {
                    return false;
                }

                return (this.addClickListener == null) == (that.addClickListener == null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step is 31 * result + term. Example: base hash h, no bound or visibility listener,
        // null restaurant and a click listener set gives the terms 0, 0, 0, 0, 0 and then 1.
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.restaurant != null ? this.restaurant.hashCode() : 0);
        result = 31 * result + (this.addClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike equals, this prints the click listener itself, not just whether it is set.
        return "RelatedRestaurantModel_{restaurant=" + this.restaurant + ", addClickListener=" + this.addClickListener + "}" + super.toString();
    }
}
