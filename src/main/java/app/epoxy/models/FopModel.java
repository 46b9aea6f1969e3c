/*
 * Epoxy model for a view_fop row, built on FopModel2 with a ViewBindingHolder. It holds a message,
 * an icon URL and a flag that is stored as the parent's title visibility. Its set methods call
 * onMutation before storing, and because it implements no builder interface, callers chain
 * directly on FopModel. addTo snapshots the hash for debug validation and the bind hooks recheck
 * it, which is why message, iconURL and getTitleVisible all feed equals and hashCode.
 */
package app.epoxy.models;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class FopModel extends FopModel2 implements GeneratedModel<ViewBindingHolder> {
    /**
     * When set, it receives the model, holder and position after each bind.
     */
    private OnModelBoundListener<FopModel, ViewBindingHolder> boundListener;
    /**
     * When set, it is notified before the parent on visibility state changes.
     */
    private OnModelVisibilityStateChangedListener<FopModel, ViewBindingHolder> visibilityListener;

    /**
     * The listener runs first and the hash check second, so edits made during bind or in the
     * listener surface as Epoxy's immutable-model error.
     */
    @Override
    public void handlePostBind(final ViewBindingHolder viewBindingHolder, final int i) {
        if (boundListener != null) {
            boundListener.onModelBound(this, viewBindingHolder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eitherModel, final ViewBindingHolder viewBindingHolder, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(final ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    /**
     * The hash is recorded after the parent's add, so set calls made afterwards are caught at
     * bind.
     */
    @Override
    public void addTo(final EpoxyController diffCallback) {
        super.addTo(diffCallback);
        addWithDebugValidation(diffCallback);
    }

    /**
     * A null URL is kept as it is, and equals treats two null URLs as equal.
     */
    public FopModel setIconURL(final String iconURL) {
        onMutation();
        this.iconURL = iconURL;
        return this;
    }

    @Override
    public FopModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public FopModel id(final CharSequence key) {
        super.id(key);
        return this;
    }

    public FopModel setMessage(final String message) {
        onMutation();
        this.message = message;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_fop;
    }

    @Override
    public void onVisibilityChanged(final float x, final float y, final int visibleWidth, final int visibleHeight, final ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(x, y, visibleWidth, visibleHeight, viewBindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(final int visibleHeight, final ViewBindingHolder viewBindingHolder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, viewBindingHolder, visibleHeight);
        }
        super.onVisibilityStateChanged(visibleHeight, viewBindingHolder);
    }

    /**
     * The gift-icon flag is written to the parent's title-visible state, which equals and hashCode
     * read through getTitleVisible.
     */
    public FopModel setShowGiftIcon(final boolean showGiftIcon) {
        onMutation();
        super.setTitleVisible(showGiftIcon);
        return this;
    }

    /**
     * Compares message and iconURL by value and the flag directly; the two listeners count only by
     * whether they are set.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof FopModel)) return false;
        if (!super.equals(o)) return false;

        FopModel that = (FopModel)o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (message != null ? !message.equals(that.message) : that.message != null) {
            return false;
        }
        if (iconURL != null ? !iconURL.equals(that.iconURL) : that.iconURL != null) {
            return false;
        }
        return getTitleVisible() == that.getTitleVisible();
    }

    /**
     * Builds the hash in equals order with the 31 multiplier; the 0 terms after the listener terms
     * only multiply the total.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (iconURL != null ? iconURL.hashCode() : 0);
        result = 31 * result + (getTitleVisible() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FopModel_{"
                + "message=" + message
                + ", " + "iconURL=" + iconURL
                + ", " + "showGiftIcon=" + getTitleVisible()
                + "}"
                + super.toString();
    }
}
