/*
 * Epoxy model for a header inflated from view_title_header, built on TitleModel and bound through
 * a ViewBindingHolder. The setters call onMutation and then write the parent's title, visible flag
 * or click listener, returning this for chaining. addTo records the hash, and the pre-bind and
 * post-bind hooks check it again. equals and hashCode compare the title by value, the visible flag
 * directly and the click listener only by null-ness, so only those first two catch a real change
 * to the header.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

public class TitleHeaderModel extends TitleModel implements GeneratedModel<ViewBindingHolder> {
    /**
     * Optional callback that handlePostBind runs with this model, its holder and the position; it
     * is skipped while null.
     */
    private OnModelBoundListener<TitleHeaderModel, ViewBindingHolder> onBindListener_epoxyGeneratedModel;
    /**
     * Optional callback that onVisibilityStateChanged runs before the parent's handling; it is
     * skipped while null.
     */
    private OnModelVisibilityStateChangedListener<TitleHeaderModel, ViewBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // The bound listener runs before the state check, so a change made inside it is also
        // reported.
        if (this.onBindListener_epoxyGeneratedModel != null) {
            this.onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        // Catches changes made between addTo and bind by comparing with the hash recorded in
        // addTo.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TitleHeaderModel id(long id) {
        // Both id overloads return this as TitleHeaderModel so that chaining keeps the title
        // setters available.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base addTo and records the hash that the bind hooks compare against.
        this.addWithDebugValidation(controller);
    }

    public TitleHeaderModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public TitleHeaderModel setListener(View.OnClickListener listener) {
        // onMutation precedes the write. The listener is tracked only as null or set, so swapping
        // one listener for another is not reported.
        this.onMutation();
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int i, int i1, ViewBindingHolder object) {
        super.onVisibilityChanged(width, height, i, i1, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
        if (this.onVisibilityChangedListener_epoxyGeneratedModel != null) {
            // The attached listener, if any, sees the new state before the parent model does.
            this.onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    public TitleHeaderModel setShowSeeAll(boolean showSeeAll) {
        this.onMutation();
        // Writes the parent's visible field; toString shows the same value as showSeeAll.
        this.visible = showSeeAll;
        return this;
    }

    public TitleHeaderModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Hands the callback to the base model and returns this for chaining.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_title_header;
    }

    public TitleHeaderModel setTitleText(String titleText) {
        this.onMutation();
        // The title is compared with String.equals, with two nulls matching, so any text change
        // after addTo is reported at bind.
        this.title = titleText;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The base model must match first. Then the listeners must agree on null-ness, the title
        // must be equal, the visible flags must match, and the click listener must agree on being
        // null.
        if (o == this) {
            return true;
        } else if (!(o instanceof TitleHeaderModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            TitleHeaderModel that = (TitleHeaderModel) o;
            if ((this.onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                if (this.title != null) {
                    if (!this.title.equals(that.title)) {
                        return false;
                    }
                } else if (that.title != null) {
                    return false;
                }

                if (this.visible != that.visible) {
                    return false;
                }
                return (this.clickListener == null) == (that.clickListener == null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step is 31 * result + term. Example: title "A" contributes "A".hashCode() = 65,
        // visible true contributes 1, and a set click listener contributes 1.
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.visible ? 1 : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels follow the setter names: title as titleText, visible as showSeeAll, clickListener
        // as listener.
        return "TitleHeaderModel_{titleText=" + this.title + ", showSeeAll=" + this.visible + ", listener=" + this.clickListener + "}" + super.toString();
    }
}
