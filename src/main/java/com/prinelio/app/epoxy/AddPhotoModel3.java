/*
 * Defines an Epoxy row model for the add-photo view on top of AddPhotoModel2, using AddPhotoModel
 * as its holder type. The addPhotoListener setter calls onMutation before it writes, so Epoxy's
 * debug checks can reject changes made after the model is added. addTo records the model's current
 * hash, and the pre-bind and post-bind hooks compare against it. equals and hashCode cover the
 * parent's state plus whether each listener is set, which is what Epoxy's diff uses to decide
 * whether to rebind the row.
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

public class AddPhotoModel3 extends AddPhotoModel2 implements GeneratedModel<AddPhotoModel> {
    /**
     * When set, this is called after each bind with this model, its holder and the adapter
     * position. Only whether it is set counts in equals and hashCode.
     */
    private OnModelBoundListener<AddPhotoModel3, AddPhotoModel> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<AddPhotoModel3, AddPhotoModel> onModelVisibilityStateChangedListener;

    /**
     * onMutation runs first, so with debug validation on, setting the listener after addTo throws
     * instead of silently changing a model the adapter has already diffed.
     */
    public AddPhotoModel3 addPhotoListener(View.OnClickListener addPhotoListener) {
        onMutation();
        this.addPhotoListener = addPhotoListener;
        return this;
    }

    @Override
    protected AddPhotoModel createNewHolder(ViewParent parent) {
        // Each new view gets an empty holder, and the parent is not read.
        return new AddPhotoModel();
    }

    @Override
    public void handlePostBind(AddPhotoModel holder, int position) {
        // The field is copied to a local so the null check and the call see the same reference.
        OnModelBoundListener<AddPhotoModel3, AddPhotoModel> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // This runs after the listener, so a change made during the bind or by the bound listener
        // is reported with this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, AddPhotoModel holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AddPhotoModel3 id(long id) {
        super.id(id);
        return this;
    }

    /**
     * This goes through Epoxy's CharSequence id overload, which derives the numeric id from the
     * characters, so equal strings give equal ids.
     */
    public AddPhotoModel3 withId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, AddPhotoModel holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AddPhotoModel holder) {
        OnModelVisibilityStateChangedListener<AddPhotoModel3, AddPhotoModel> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This must follow super.addTo. It records this controller and the current hash, which are
        // the baseline for onMutation and both validate calls.
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(AddPhotoModel holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_add_photo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AddPhotoModel3)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AddPhotoModel3 that = (AddPhotoModel3) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        // Listeners only take part in equality by whether they are set
        return (addPhotoListener == null) == (that.addPhotoListener == null);
    }

    @Override
    public int hashCode() {
        // With no listener set and a parent hash of h, this is h * 31^5 = h * 28629151, wrapping
        // on int overflow, and setting addPhotoListener adds 1. Replacing one set listener with
        // another leaves the hash unchanged.
        return ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
                + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31 + 0) * 31
                + (addPhotoListener == null ? 0 : 1);
    }

    @Override
    public String toString() {
        return "AddPhotoModel_{addPhotoListener=" + addPhotoListener + "}" + super.toString();
    }
}
