/*
 * Describes a horizontal divider row for an Epoxy list that inflates view_horizontal_divider and
 * carries no data of its own. The model holds only two optional listeners, so equality and hashing
 * reduce to the superclass result plus whether each listener is set. Two dividers with the same id
 * therefore compare equal and never need rebinding. Bind hooks run the optional bound listener
 * first, then Epoxy's check that the model was not changed after addTo.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class HorizontalDividerModel extends EpoxyModel<HorizontalDivider>
        implements GeneratedModel<HorizontalDivider>, TitleBuilder {
    private OnModelBoundListener<HorizontalDividerModel, HorizontalDivider> onBindCallback;
    private OnModelVisibilityStateChangedListener<HorizontalDividerModel, HorizontalDivider> onVisibilityChangedCallback;

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Records the hashCode that handlePreBind and handlePostBind later compare against.
        addWithDebugValidation(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_horizontal_divider;
    }

    @Override
    public int getSpanSize(int spanSize, int position, int itemCount) {
        // Returning the full span count makes the divider fill a whole row in a grid; with 3
        // columns it takes all 3.
        return spanSize;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HorizontalDividerModel)) return false;
        if (!super.equals(o)) return false;
        HorizontalDividerModel that = (HorizontalDividerModel) o;
        // Listeners count only by presence, so a new listener instance does not make an otherwise
        // identical divider unequal.
        if ((onBindCallback == null) != (that.onBindCallback == null)) {
            return false;
        }
        if ((onVisibilityChangedCallback == null) != (that.onVisibilityChangedCallback == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindCallback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (onVisibilityChangedCallback != null ? 1 : 0);
        result = 31 * result + 0;
        return result;
    }

    @Override
    public void bind(HorizontalDivider object) {
        super.bind(object);
    }

    @Override
    public void bind(HorizontalDivider object, EpoxyModel previousModel) {
        // The divider has no fields to diff against the previous model, so both paths end in the
        // plain superclass bind.
        if (!(previousModel instanceof HorizontalDividerModel)) {
            bind(object);
            return;
        }
        HorizontalDividerModel that = (HorizontalDividerModel) previousModel;
        super.bind(object);
    }

    @Override
    public void handlePostBind(HorizontalDivider object, int position) {
        // The listener runs first, so any change it makes to the model is caught by the following
        // hash check.
        OnModelBoundListener<HorizontalDividerModel, HorizontalDivider> l =
                onBindCallback;
        if (l != null) {
            l.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, HorizontalDivider object, int position) {
        // Reports a setter called between addTo and this bind, using the hash recorded in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HorizontalDividerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "HorizontalDividerModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public HorizontalDividerModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int scrollX, int scrollY, HorizontalDivider object) {
        super.onVisibilityChanged(dx, dy, scrollX, scrollY, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, HorizontalDivider object) {
        // Forwards to the optional visibility listener, then to the superclass handler.
        OnModelVisibilityStateChangedListener<HorizontalDividerModel, HorizontalDivider>
                l = onVisibilityChangedCallback;
        if (l != null) {
            l.onVisibilityStateChanged(this, object, visibility);
        }
        super.onVisibilityStateChanged(visibility, object);
    }

    @Override
    public void unbind(HorizontalDivider object) {
        super.unbind(object);
    }
}
