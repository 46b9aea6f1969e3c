/*
 * Turns AddPhotoReviewModel into an Epoxy model for the news feed header, bound through a
 * ViewBindingHolder and built through NewsFeedHeaderModelBuilder. It has two view click listeners,
 * one for adding a photo and one for adding a review, and both setters call onMutation before they
 * write. equals and hashCode use the parent's state plus which listeners are set, so Epoxy's diff
 * does not see a change when one non-null listener replaces another. addTo records the hash that
 * the pre-bind and post-bind hooks check.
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

public class NewsFeedHeaderModel extends AddPhotoReviewModel
        implements GeneratedModel<ViewBindingHolder>, NewsFeedHeaderModelBuilder {
    private OnModelBoundListener<NewsFeedHeaderModel, ViewBindingHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<NewsFeedHeaderModel, ViewBindingHolder> onModelVisibilityStateChangedListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<NewsFeedHeaderModel, ViewBindingHolder> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            // When a bound listener is set, it receives the header model, its holder and its
            // position after each bind.
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // Validating after the listener means a change made during the bind or by the bound
        // listener is reported with this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This must follow super.addTo. It records the controller and the hash the model has now,
        // which later setter calls and bind checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // This fails if either click listener was set after addTo and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NewsFeedHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NewsFeedHeaderModel title(CharSequence title) {
        // The title is passed to Epoxy's CharSequence id overload, so it only sets the model id,
        // derived from its characters.
        super.id(title);
        return this;
    }

    @Override
    public NewsFeedHeaderModel onAddPhotoClickListener(View.OnClickListener onAddPhotoClickListener) {
        onMutation();
        // onMutation runs before the field is written, so with debug validation on, changing the
        // listener after addTo throws.
        this.onAddPhotoClickListener = onAddPhotoClickListener;
        return this;
    }

    @Override
    public NewsFeedHeaderModel onAddReviewClickListener(View.OnClickListener onAddReviewClickListener) {
        onMutation();
        // This follows the same order as the photo listener setter: the mutation check runs first,
        // then the write.
        this.onAddReviewClickListener = onAddReviewClickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_newsfeed_header;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<NewsFeedHeaderModel, ViewBindingHolder> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            // The listener runs before the parent handles the same visibility state.
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NewsFeedHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NewsFeedHeaderModel that = (NewsFeedHeaderModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        // Listeners only take part in equality by whether they are set
        if ((onAddPhotoClickListener == null) != (that.onAddPhotoClickListener == null)) {
            return false;
        }
        return (onAddReviewClickListener == null) == (that.onAddReviewClickListener == null);
    }

    @Override
    public int hashCode() {
        // With a parent hash of h and nothing set, this is h * 31^6. Setting the add-photo
        // listener adds 31, setting the add-review listener adds 1, so setting both adds 32.
        return (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
                + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31 + 0) * 31
                + (onAddPhotoClickListener != null ? 1 : 0)) * 31 + (onAddReviewClickListener == null ? 0 : 1);
    }

    @Override
    public String toString() {
        return "NewsFeedHeaderModel_{onAddPhotoClickListener=" + onAddPhotoClickListener + ", onAddReviewClickListener="
                + onAddReviewClickListener + "}" + super.toString();
    }
}
