/*
 * Describes the second horizontal divider row for an Epoxy list, inflating
 * view_horizontal_divider_v2 and carrying no data of its own. It implements
 * HorizontalDividerV2ModelBuilder through setId, which delegates to Epoxy's id and returns the
 * model for chaining. Equality and hashing depend only on the superclass result and whether each
 * optional listener is set. Bind hooks run the bound listener first, then Epoxy's check that
 * nothing changed after addTo.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class HorizontalDividerV2Model extends EpoxyModel<HorizontalDividerV2>
        implements GeneratedModel<HorizontalDividerV2>, HorizontalDividerV2ModelBuilder {
    private OnModelBoundListener<HorizontalDividerV2Model, HorizontalDividerV2> onBindCallback;
    private OnModelVisibilityStateChangedListener<HorizontalDividerV2Model, HorizontalDividerV2> onVisibilityChangedCallback;

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Records the hashCode that the pre- and post-bind checks compare against.
        addWithDebugValidation(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_horizontal_divider_v2;
    }

    @Override
    public int getSpanSize(int spanSize, int position, int itemCount) {
        // Returning the full span count makes the divider cover a whole grid row; in a 2-column
        // grid it takes both columns.
        return spanSize;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HorizontalDividerV2Model)) return false;
        if (!super.equals(o)) return false;
        HorizontalDividerV2Model that = (HorizontalDividerV2Model) o;
        // Listeners are compared only by whether they are set, so fresh listener instances do not
        // force a rebind.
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
    public void bind(HorizontalDividerV2 object) {
        super.bind(object);
    }

    @Override
    public void bind(HorizontalDividerV2 object, EpoxyModel previousModel) {
        // With no fields to diff, both the fallback and the diffing path reduce to the plain
        // superclass bind.
        if (!(previousModel instanceof HorizontalDividerV2Model)) {
            bind(object);
            return;
        }
        HorizontalDividerV2Model that = (HorizontalDividerV2Model) previousModel;
        super.bind(object);
    }

    @Override
    public void handlePostBind(HorizontalDividerV2 object, int position) {
        // The listener runs before the hash check, so a mutation made inside it is reported.
        OnModelBoundListener<HorizontalDividerV2Model, HorizontalDividerV2> l =
                onBindCallback;
        if (l != null) {
            l.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, HorizontalDividerV2 object, int position) {
        // Reports a setter called after addTo and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HorizontalDividerV2Model id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "HorizontalDividerV2Model_{"
                + "}"
                + super.toString();
    }

    @Override
    public HorizontalDividerV2Model setId(CharSequence charSequence) {
        // Implements the builder's setId by passing the key to Epoxy's id.
        super.id(charSequence);
        return this;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int scrollX, int scrollY, HorizontalDividerV2 object) {
        super.onVisibilityChanged(dx, dy, scrollX, scrollY, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, HorizontalDividerV2 object) {
        // Calls the optional visibility listener before the superclass handler.
        OnModelVisibilityStateChangedListener<HorizontalDividerV2Model, HorizontalDividerV2>
                l = onVisibilityChangedCallback;
        if (l != null) {
            l.onVisibilityStateChanged(this, object, visibility);
        }
        super.onVisibilityStateChanged(visibility, object);
    }

    @Override
    public void unbind(HorizontalDividerV2 object) {
        super.unbind(object);
    }
}
