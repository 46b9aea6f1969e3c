/*
 * Turns TagModel into an Epoxy model for a small category row, bound through a ViewBindingHolder.
 * The Tag and the click listener are set through chained setters that call onMutation before they
 * write. addTo records the hash that handlePreBind and handlePostBind check later. equals compares
 * the parent's state, the tag by value and the listeners only by whether they are set, and
 * hashCode folds in the same inputs, so Epoxy's diff rebinds the row when the tag changes but not
 * when one click listener is swapped for another.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Tag;
import app.holder.ViewBindingHolder;

public class CategorySmallModel extends TagModel implements GeneratedModel<ViewBindingHolder> {
    private OnModelBoundListener<CategorySmallModel, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<CategorySmallModel, ViewBindingHolder> onModelVisibilityStateChangedListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This runs after super.addTo because it records this controller and the hash the model
        // has now. Any later setter call or bind check is measured against that.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<CategorySmallModel, ViewBindingHolder> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            // The listener receives this model typed as CategorySmallModel, so it can read the tag
            // without a cast.
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // Checking after the listener means a change made inside the bind or by the listener fails
        // here, and the position goes into the message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // This fails when the tag or listener was changed after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CategorySmallModel id(long id) {
        super.id(id);
        return this;
    }

    public CategorySmallModel withId(CharSequence id) {
        // Epoxy derives a numeric id from the characters, so two rows built with the same string
        // get the same id.
        super.id(id);
        return this;
    }

    /**
     * A null listener clears the click handler. Otherwise the OnModelClickListener is wrapped in
     * Epoxy's WrappedEpoxyModelClickListener, which hands the listener this model and its position
     * when the view is clicked.
     */
    public CategorySmallModel listener(OnModelClickListener<CategorySmallModel, ViewBindingHolder> listener) {
        // This is called before either branch, so clearing the listener after addTo is rejected
        // too.
        onMutation();
        if (listener == null) {
            super.setOnClickListener(null);
        } else {
            super.setOnClickListener(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_category_small;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<CategorySmallModel, ViewBindingHolder> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            // The listener runs before the parent handles the same visibility state change.
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public CategorySmallModel tag(Tag tag) {
        onMutation();
        // The tag is compared with Tag.equals, so two models holding equal tags count as the same
        // row content for the diff.
        this.tag = tag;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CategorySmallModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CategorySmallModel that = (CategorySmallModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        Tag tag = this.tag;
        // The check is null-safe: two null tags match, but one null and one set tag do not.
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
            return false;
        }
        // Listeners only take part in equality by whether they are set
        return (getOnClickListener() == null) == (that.getOnClickListener() == null);
    }

    @Override
    public int hashCode() {
        int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
                + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31 + 0) * 31;
        Tag tag = this.tag;
        // Example: with a parent hash of h, no bound or visibility listener, a tag hash of t and a
        // click listener set, the result is (h * 31^5 + t) * 31 + 1.
        return (result + (tag != null ? tag.hashCode() : 0)) * 31 + (getOnClickListener() == null ? 0 : 1);
    }

    @Override
    public String toString() {
        return "CategorySmallModel_{tag=" + tag + ", listener=" + getOnClickListener() + "}" + super.toString();
    }
}
