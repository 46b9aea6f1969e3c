/*
 * Epoxy model for the start-group-order row. It implements StartGroupOrderModelBuilder over the
 * StartShareGroupItem fields and inflates layout_start_group_order by default. Its two data
 * setters call onMutation before writing, addTo registers it with debug validation, and the bind
 * hooks verify that the state still matches what it was when the model was added, so setters
 * belong before addTo. Equality compares isGroupShared by value, and the share callback and
 * listener fields only by whether they are set.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class StartGroupOrderModel_ extends StartShareGroupItem
        implements GeneratedModel<ViewBindingHolder>, StartGroupOrderModelBuilder {
    private OnModelBoundListener<StartGroupOrderModel_, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<StartGroupOrderModel_, ViewBindingHolder> onModelVisibilityStateChangedListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Captures the hashCode when the model is added, for the validate calls in handlePreBind
        // and handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<StartGroupOrderModel_, ViewBindingHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the bound listener, so a change made while binding is reported with this
        // message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // A setter called after addTo changes hashCode and fails here before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public StartGroupOrderModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StartGroupOrderModel_ setIdentifier(CharSequence identifier) {
        // The char sequence is hashed into the long id that Epoxy uses to match rows across
        // builds.
        super.id(identifier);
        return this;
    }

    @Override
    public StartGroupOrderModel_ onShareClickListener(Function0<Unit> onShareClickListener) {
        onMutation();
        // The share callback is kept in onStartGroup and compared only by null state, so passing a
        // fresh lambda on each build leaves the model equal.
        this.onStartGroup = onShareClickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_start_group_order;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<StartGroupOrderModel_, ViewBindingHolder> listener =
                this.onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public StartGroupOrderModel_ showShareGroup(boolean showShareGroup) {
        onMutation();
        // Stored as isGroupShared, the only field that equals and hashCode read by value.
        this.isGroupShared = showShareGroup;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StartGroupOrderModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StartGroupOrderModel_ that = (StartGroupOrderModel_) o;
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null ? 1 : 0)
                != (that.onModelVisibilityStateChangedListener == null ? 1 : 0)) {
            return false;
        }
        // A flag that flips between builds makes the two models unequal.
        if (isGroupShared != that.isGroupShared) {
            return false;
        }
        return (onStartGroup == null ? 1 : 0) == (that.onStartGroup == null ? 1 : 0);
    }

    @Override
    public int hashCode() {
        // Example: with super hash s, no listeners, isGroupShared false and no callback, the
        // result is s*31^6. Setting isGroupShared adds 31 and setting onStartGroup adds 1, so with
        // both set the result is s*31^6 + 32. Overflow wraps.
        return (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
                + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31 + 0) * 31
                + (isGroupShared ? 1 : 0)) * 31 + (onStartGroup == null ? 0 : 1);
    }

    @Override
    public String toString() {
        // Shows only the flag, under the builder name showShareGroup, followed by the superclass
        // text.
        return "StartGroupOrderModel_{showShareGroup=" + isGroupShared + "}" + super.toString();
    }
}
