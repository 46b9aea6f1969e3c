/*
 * Describes a square restaurant image for an Epoxy grid, built in code as a RestaurantImageView
 * rather than inflated from a layout. The image URL and a click listener are required: their
 * setters mark bits in assignedFlags, and addTo throws if either bit is missing. Binding copies
 * both fields onto the view, and the image is loaded in handlePostBind after the bound listener
 * and Epoxy's mutation check. Equality compares the URL by value but the listener only by
 * presence, and the diffing bind uses that same test to decide what to copy.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import app.spacing.SpacedEpoxyModel;

public class SquareImageModel extends SpacedEpoxyModel<RestaurantImageView>
        implements GeneratedModel<RestaurantImageView> {
    // Bit 0: imageUrl set, bit 1: listener set.
    private final BitSet assignedFlags = new BitSet(2);
    private OnModelBoundListener<SquareImageModel, RestaurantImageView> onBindCallback;
    private OnModelVisibilityStateChangedListener<SquareImageModel, RestaurantImageView> onVisibilityChangedCallback;
    private String imageUrl;
    private View.OnClickListener listener;

    @Override
    public void unbind(RestaurantImageView object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // These checks run after the model is added and its hash recorded. setListener(null) still
        // sets bit 1, so only a setter that was never called causes the IllegalStateException.
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for imageUrl");
        }
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for listener");
        }
    }

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout id to supply.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Supplies the view type directly, since no layout id exists to derive it from.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SquareImageModel)) return false;
        if (!super.equals(o)) return false;
        SquareImageModel that = (SquareImageModel) o;
        if ((onBindCallback == null) != (that.onBindCallback == null)) {
            return false;
        }
        if ((onVisibilityChangedCallback == null) != (that.onVisibilityChangedCallback == null)) {
            return false;
        }
        // The URL is compared by value with a null-safe check. The listener is compared by
        // presence only, so a fresh lambda with the same URL keeps the models equal.
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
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
        // Matches equals: the URL adds its string hash, and the listener adds 1 or 0.
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean shouldSaveViewState() {
        // Asks Epoxy to save and restore this view's state when the view is recycled.
        return true;
    }

    @Override
    public void bind(RestaurantImageView object) {
        super.bind(object);
        // Fields are set directly on the view. loadImage is called later, in handlePostBind.
        object.imageUrl = imageUrl;
        object.onClickListener = listener;
    }

    @Override
    public void bind(RestaurantImageView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SquareImageModel)) {
            bind(object);
            return;
        }
        SquareImageModel that = (SquareImageModel) previousModel;
        super.bind(object);
        // Only fields that differ from the previous model are copied, using the same tests as
        // equals. A non-null listener replaced by another non-null one is therefore not copied.
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            object.imageUrl = imageUrl;
        }
        if ((listener == null) != (that.listener == null)) {
            object.onClickListener = listener;
        }
    }

    @Override
    public RestaurantImageView buildView(ViewGroup parent) {
        RestaurantImageView v = new RestaurantImageView(parent.getContext());
        // The width fills the parent column and the height wraps the content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(RestaurantImageView object, int position) {
        OnModelBoundListener<SquareImageModel, RestaurantImageView> l =
                onBindCallback;
        if (l != null) {
            l.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has set the fields and after the hash check.
        object.loadImage();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, RestaurantImageView object, int position) {
        // Reports a setter called between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "SquareImageModelModel_{"
                + "imageUrl_String=" + imageUrl
                + ", listener_OnClickListener=" + listener
                + "}"
                + super.toString();
    }

    @Override
    public SquareImageModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Composite id built from several keys, such as the photo uuid and "Grid" that
     * PhotoListBuilder passes.
     */
    public SquareImageModel setId(CharSequence key1, CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    public SquareImageModel setImageUrl(String imageUrl) {
        if (imageUrl == null) {
            // Throws before the flag is set, so a rejected call leaves the model unchanged.
            throw new IllegalArgumentException("imageUrl cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    public SquareImageModel setListener(OnModelClickListener<SquareImageModel, RestaurantImageView>
                                                listener) {
        // Marks bit 1 even for a null listener, which satisfies addTo and causes bind to assign
        // null to the view's onClickListener.
        this.assignedFlags.set(1);
        onMutation();
        if (listener == null) {
            this.listener = null;
        } else {
            // The wrapper adapts the model click listener into a View.OnClickListener that passes
            // this model and its view to the callback.
            this.listener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int scrollX, int scrollY, RestaurantImageView object) {
        super.onVisibilityChanged(dx, dy, scrollX, scrollY, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, RestaurantImageView object) {
        // The visibility listener runs before the superclass handler.
        OnModelVisibilityStateChangedListener<SquareImageModel, RestaurantImageView> l =
                onVisibilityChangedCallback;
        if (l != null) {
            l.onVisibilityStateChanged(this, object, visibility);
        }
        super.onVisibilityStateChanged(visibility, object);
    }
}
