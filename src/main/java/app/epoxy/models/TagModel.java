/*
 * Epoxy model for a tag row, built on TagItemModel with a TagHolder. It carries an image URL, a
 * tag UUID, a tag name, a selected flag and a click callback that takes a string. setImageUrl2 and
 * setSelected2 pass their values to parent setters, the other set methods write inherited fields,
 * and each calls onMutation first. addTo records the hash used by debug validation and the bind
 * hooks compare against it. For that reason every value, read through getters where the parent
 * owns it, is part of equals and hashCode.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class TagModel extends TagItemModel implements GeneratedModel<TagItemModel.TagHolder> {
    /**
     * When set, it receives the model, holder and position after each bind.
     */
    private OnModelBoundListener<TagModel, TagItemModel.TagHolder> boundListener;
    /**
     * When set, it is called before the parent whenever the visibility state changes.
     */
    private OnModelVisibilityStateChangedListener<TagModel, TagItemModel.TagHolder> visibilityListener;

    /**
     * The listener runs before the hash is rechecked, so edits made during bind or inside the
     * listener raise Epoxy's immutable-model error.
     */
    @Override
    public void handlePostBind(final TagItemModel.TagHolder holder, final int i) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eitherModel, final TagItemModel.TagHolder holder,
                              final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Each new view gets a fresh TagHolder, and the parent view is not used.
     */
    @Override
    protected TagItemModel.TagHolder createNewHolder(final ViewParent parent) {
        return new TagItemModel.TagHolder();
    }

    @Override
    public void unbind(final TagItemModel.TagHolder holder) {
        super.unbind(holder);
    }

    /**
     * The snapshot follows the parent's add, so later set calls fail the pre-bind check.
     */
    @Override
    public void addTo(final EpoxyController diffCallback) {
        super.addTo(diffCallback);
        addWithDebugValidation(diffCallback);
    }

    @Override
    public TagModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public TagModel id(final CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Routes the URL to the parent's setImageUrl after onMutation; equals and hashCode read it
     * back through getImageUrl.
     */
    public TagModel setImageUrl2(final String imageUrl) {
        onMutation();
        super.setImageUrl(imageUrl);
        return this;
    }

    /**
     * The callback receives a string and is stored in onTagClicked; equals only checks whether it
     * is set.
     */
    public TagModel setOnTagClick(final Function1<? super String, Unit> onTagClicked) {
        onMutation();
        this.onTagClicked = onTagClicked;
        return this;
    }

    @Override
    public void onVisibilityChanged(final float x, final float y, final int visibleWidth, final int visibleHeight,
                   final TagItemModel.TagHolder holder) {
        super.onVisibilityChanged(x, y, visibleWidth, visibleHeight, holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_item_tag;
    }

    @Override
    public void onVisibilityStateChanged(final int visibleHeight, final TagItemModel.TagHolder holder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, holder, visibleHeight);
        }
        super.onVisibilityStateChanged(visibleHeight, holder);
    }

    /**
     * The selection is held by the parent and read through getSelected.
     */
    public TagModel setSelected2(final boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    public TagModel setTagName(final String tagName) {
        onMutation();
        this.tagName = tagName;
        return this;
    }

    /**
     * tagUUID and tagName are compared by value, so two tags with the same UUID but different
     * names are not equal.
     */
    public TagModel setTagUUID(final String tagUUID) {
        onMutation();
        this.tagUUID = tagUUID;
        return this;
    }

    /**
     * One tag model equals another only if the image URL, UUID, name and selection all match and
     * both have or both lack a click callback. For example, the same tag changed from unselected
     * to selected compares unequal, so Epoxy rebinds it.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof TagModel)) return false;
        if (!super.equals(o)) return false;

        TagModel that = (TagModel)o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
            return false;
        }
        if (tagUUID != null ? !tagUUID.equals(that.tagUUID) : that.tagUUID != null) {
            return false;
        }
        if (tagName != null ? !tagName.equals(that.tagName) : that.tagName != null) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if ((onTagClicked == null) != (that.onTagClicked == null)) {
            return false;
        }
        return true;
    }

    /**
     * Terms follow equals order; the click callback adds 1 when set and 0 when null, so replacing
     * the lambda keeps the hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (tagUUID != null ? tagUUID.hashCode() : 0);
        result = 31 * result + (tagName != null ? tagName.hashCode() : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (onTagClicked != null ? 1 : 0);
        return result;
    }

    /**
     * The click callback is left out, and the parent's string follows the closing brace.
     */
    @Override
    public String toString() {
        return "TagModel_{"
                + "imageUrl=" + getImageUrl()
                + ", " + "tagUUID=" + tagUUID
                + ", " + "tagName=" + tagName
                + ", " + "selected=" + getSelected()
                + "}"
                + super.toString();
    }
}
