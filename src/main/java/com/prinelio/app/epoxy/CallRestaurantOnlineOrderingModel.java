/*
 * Epoxy model for a row inflated from row_call_restaurant_online_ordering, built on
 * CallOptionsModel and bound through a CallOptionsHolder. Each builder setter calls onMutation and
 * then writes either the restaurant or one of three callback fields inherited from the parent,
 * returning this for chaining. addTo records the model's hash when it is added to a controller,
 * and handlePreBind and handlePostBind check it again. So equals and hashCode decide what counts
 * as a change: the restaurant is compared by value, and the callbacks and listeners only by
 * whether they are null.
 */
package com.prinelio.app.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import kotlin.Unit;

public class CallRestaurantOnlineOrderingModel extends CallOptionsModel implements GeneratedModel<CallOptionsModel.CallOptionsHolder>, CallRestaurantModelBuilder {
    /**
     * Optional callback that handlePostBind runs with this model, its holder and the adapter
     * position; it is skipped while null.
     */
    private OnModelBoundListener<CallRestaurantOnlineOrderingModel, CallOptionsHolder> onBindListener_epoxyGeneratedModel;
    /**
     * Optional callback that onVisibilityStateChanged runs before the parent's own handling; it is
     * skipped while null.
     */
    private OnModelVisibilityStateChangedListener<CallRestaurantOnlineOrderingModel, CallOptionsHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public CallRestaurantOnlineOrderingModel onTextChanged(kotlin.jvm.functions.Function1<? super String, Unit> onTextChanged) {
        // onMutation runs before the write so the base model can report a change made after the
        // model was added to a controller. The String callback is stored in the parent's
        // onPrinelioClick field.
        onMutation();
        this.onPrinelioClick = onTextChanged;
        return this;
    }

    @Override
    public CallRestaurantOnlineOrderingModel onClick(kotlin.jvm.functions.Function0<Unit> onClick) {
        // Stored as onOrderOnline. A second call replaces the earlier callback; it does not add to
        // it.
        onMutation();
        this.onOrderOnline = onClick;
        return this;
    }

    @Override
    public CallRestaurantOnlineOrderingModel onLongClick(kotlin.jvm.functions.Function0<Unit> onLongClick) {
        // Stored as onCallAnyWay, replacing any earlier value.
        onMutation();
        this.onCallAnyWay = onLongClick;
        return this;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int i, int i1, CallOptionsHolder object) {
        super.onVisibilityChanged(width, height, i, i1, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CallOptionsHolder object) {
        // The attached listener, if any, sees the new state before the parent model handles it.
        if (this.onVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }


    @Override
    public void unbind(CallOptionsHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController modelBuilder) {
        // super.addTo puts the model into the controller. addWithDebugValidation then records its
        // current hashCode, which the two bind hooks below compare against.
        super.addTo(modelBuilder);
        this.addWithDebugValidation(modelBuilder);
    }

    @Override
    protected CallOptionsHolder createNewHolder(ViewParent parent) {
        // Each new view gets its own CallOptionsHolder instance.
        return new CallOptionsHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_call_restaurant_online_ordering;
    }

    @Override
    public int hashCode() {
        // Each term folds in as 31 * result + term, starting from the base hash. Callbacks add
        // only 1 or 0 for set or null, so swapping one non-null callback for another leaves the
        // hash unchanged and is not caught by the validation checks.
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.restaurant != null ? this.restaurant.hashCode() : 0);
        result = 31 * result + (this.onOrderOnline != null ? 1 : 0);
        result = 31 * result + (this.onCallAnyWay != null ? 1 : 0);
        result = 31 * result + (this.onPrinelioClick != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Mirrors hashCode. The base model must match, the restaurant is compared with its own
        // equals (two nulls match), and each listener or callback only has to agree on being null
        // or not.
        if (o == this) {
            return true;
        } else if (!(o instanceof CallRestaurantOnlineOrderingModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CallRestaurantOnlineOrderingModel that = (CallRestaurantOnlineOrderingModel)o;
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

                if ((this.onOrderOnline == null) != (that.onOrderOnline == null)) {
                    return false;
                } else if ((this.onCallAnyWay == null) != (that.onCallAnyWay == null)) {
                    return false;
                } else {
                    return (this.onPrinelioClick == null) == (that.onPrinelioClick == null);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only the restaurant is printed ahead of the base model's text; the callbacks are left
        // out.
        return "CallRestaurantOnlineOrderingEpoxyModel_{restaurant=" + this.restaurant + "}" + super.toString();
    }

    @Override
    public void handlePostBind(CallOptionsHolder object, int position) {
        // The bound listener runs first and the state is checked afterwards, so a change made
        // inside the listener is also reported.
        if (this.onBindListener_epoxyGeneratedModel != null) {
            this.onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, CallOptionsHolder object, int position) {
        // Compares the current hash with the one recorded in addTo, which catches changes made
        // between adding and binding.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CallRestaurantOnlineOrderingModel id(long id) {
        // Both id overloads delegate to the base and return this as the subclass type, so a chain
        // can go on to the restaurant and callback setters.
        super.id(id);
        return this;
    }

    @Override
    public CallRestaurantOnlineOrderingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CallRestaurantOnlineOrderingModel restaurant(Restaurant restaurant) {
        // The restaurant is the only field here compared by value, so replacing it with an unequal
        // one after addTo is what the validation detects.
        onMutation();
        this.restaurant = restaurant;
        return this;
    }
}
