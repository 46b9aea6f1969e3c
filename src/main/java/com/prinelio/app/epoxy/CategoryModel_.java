/*
 * Extends CategoryModel with chained setters for a tag and a click listener, and hooks Epoxy's
 * bind and visibility calls. Each setter that changes state calls onMutation before it writes, so
 * Epoxy can reject changes made after the model was added to a controller. handlePreBind and
 * handlePostBind then check that the model still matches its state at add time. equals and
 * hashCode compare the tag by value but compare listeners only by whether they are set, so
 * swapping one listener for another does not count as a change when Epoxy diffs models.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Tag;


public class CategoryModel_ extends CategoryModel implements GeneratedModel<CategoryModel.CategoryHolder> {
    private OnModelBoundListener<CategoryModel_, CategoryHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<CategoryModel_, CategoryHolder> onModelVisibilityStateChangedListener;

    @Override
    public void unbind(CategoryHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the parent's addTo so that Epoxy records this model's state at the moment it
        // joins the controller; the bind-time checks below compare against that recorded state.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(CategoryHolder holder, int position) {
        // The bound listener runs before the check, so a change made inside that listener is also
        // reported as a change during bind.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, CategoryHolder holder, int position) {
        // This runs before the holder is filled in, so it catches setters called after addTo but
        // before the row is shown.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CategoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * onMutation comes first, so a call on a model already added fails before clickListener
     * changes. A non-null listener is wrapped in WrappedEpoxyModelClickListener, which passes this
     * model, its holder and the adapter position to the callback. Null clears the field.
     */
    public CategoryModel_ listener(OnModelClickListener<CategoryModel_, CategoryHolder> listener) {
        onMutation();
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, CategoryHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CategoryHolder holder) {
        if (onModelVisibilityStateChangedListener != null) {
            // The model-level listener is told before the parent handles the new state.
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    protected CategoryHolder createNewHolder(android.view.ViewParent parent) {
        return new CategoryHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_category;
    }

    /**
     * Only narrows the return type for chaining; no onMutation call here.
     */
    public CategoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Stores into the category field; equals, hashCode and toString still label it as the tag.
     */
    public CategoryModel_ tag(Tag tag) {
        onMutation();
        this.category = tag;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CategoryModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CategoryModel_ that = (CategoryModel_) o;
        // Only null versus non-null is compared for listeners. Two models with different lambda
        // instances but the same tag are equal, so rebuilding with fresh listeners does not force
        // a rebind.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        // Null-safe comparison: two null tags match, and a null tag never matches a non-null one.
        if (category != null ? !category.equals(that.category) : that.category != null) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals, so equal models hash alike. Each listener adds 1 if set and 0 if not,
        // and the tag adds its own hash. For example, with everything null each step is result *
        // 31 + 0.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // Slot for a listener this model never sets.
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        // Slot for a listener this model never sets.
        result = 31 * result + 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (clickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Appends the parent's description, so the id and layout show after this model's own
        // fields.
        return "CategoryModel_{tag=" + category + ", listener=" + clickListener + "}" + super.toString();
    }
}
