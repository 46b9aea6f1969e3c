/*
 * Defines an Epoxy list model for one item-size row on top of MenuItemSizeModel, adding chainable
 * setters, a layout choice and value equality. Each setter calls onMutation before it writes a
 * superclass field. addTo records the model's state once it joins a controller, and handlePreBind
 * and handlePostBind then check, through hashCode, that this state has not changed since. equals
 * and hashCode cover the same fields, so Epoxy's diffing rebinds a row whenever any of them
 * changes.
 */
package app.extras;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.ItemSize;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class ItemSizeModel extends MenuItemSizeModel
        implements GeneratedModel<MenuItemSizeModel.MenuItemSizeHolder>, ItemSizeModelBuilder {
    /**
     * Optional callback run after each bind; null means none, and equals and hashCode look only at
     * whether it is set.
     */
    private OnModelBoundListener<ItemSizeModel, MenuItemSizeHolder> _onModelBoundListener_epoxyGeneratedModel;
    /**
     * Optional callback run on visibility-state changes, before the superclass handling; like the
     * bound listener, it is compared by presence only.
     */
    private OnModelVisibilityStateChangedListener<ItemSizeModel, MenuItemSizeHolder> _onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void unbind(MenuItemSizeHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected MenuItemSizeHolder createNewHolder(ViewParent parent) {
        // Each view gets a fresh holder; the parent is not needed to build it.
        return new MenuItemSizeHolder();
    }

    @Override
    public void handlePostBind(MenuItemSizeHolder holder, int position) {
        // The listener runs before validation, so the check below catches any change it makes to
        // the model during bind.
        if (_onModelBoundListener_epoxyGeneratedModel != null) {
            _onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, MenuItemSizeHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemSizeModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController params) {
        super.addTo(params);
        // Follows super.addTo so that the state Epoxy records for the bind-time checks belongs to
        // a model already in the controller.
        addWithDebugValidation(params);

    }

    @Override
    public ItemSizeModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemSizeModel setFirstOpenForSingleChoice(boolean firstOpen) {
        // onMutation comes before the write so Epoxy can refuse a change to a model that already
        // belongs to a controller.
        onMutation();
        this.performClickOnBind = firstOpen;
        return this;
    }

    @Override
    public ItemSizeModel setPreviouslySelected(boolean previouslySelectedSize) {
        onMutation();
        this.invokeOnBind = previouslySelectedSize;
        return this;
    }

    @Override
    public ItemSizeModel setSelected(boolean selected) {
        onMutation();
        this.checked = selected;
        return this;
    }

    @Override
    public ItemSizeModel setOnClick(Function0<Unit> block) {
        onMutation();
        this.onSizeClicked = block;
        return this;
    }

    @Override
    public ItemSizeModel setSize(ItemSize size) {
        onMutation();
        this.size = size;
        return this;
    }

    @Override
    public ItemSizeModel setSizesCount(int count) {
        onMutation();
        // The count is kept through the superclass position setter and read back with getPosition
        // in equals, hashCode and toString.
        setPosition(count);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MenuItemSizeHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_item_size;
    }

    @Override
    public void onVisibilityStateChanged(int position, MenuItemSizeHolder holder) {
        if (_onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            _onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    /**
     * Listeners and onSizeClicked are compared only as set or unset, so swapping one click lambda
     * for another leaves two models equal and does not force a rebind.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ItemSizeModel)) {
            return false;
        }
        if (!super.equals(o))
            return false;
        ItemSizeModel that = (ItemSizeModel) o;
        if ((_onModelBoundListener_epoxyGeneratedModel == null) != (that._onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((_onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that._onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (size != null ? !size.equals(that.size) : that.size != null)
            return false;
        if (invokeOnBind != that.invokeOnBind)
            return false;
        if (getPosition() != that.getPosition())
            return false;
        if (highlighted != that.highlighted)
            return false;
        if ((onSizeClicked == null) != (that.onSizeClicked == null))
            return false;
        if (checked != that.checked)
            return false;
        return performClickOnBind == that.performClickOnBind;
    }

    /**
     * Folds the same fields as equals with the usual 31 multiplier, booleans as 1 or 0; with a
     * superclass hash of 1 and no listeners, the value is already 923521 before size is added,
     * because the four listener slots each multiply by 31.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (_onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result; // constant slot
        result = 31 * result + (_onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result; // constant slot
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (invokeOnBind ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + getPosition();
        result = 31 * result + (highlighted ? 1 : 0);
        result = 31 * result + (onSizeClicked == null ? 0 : 1);
        result = 31 * result + (performClickOnBind ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists this model's fields under descriptive labels, followed by the superclass's own
        // text.
        return "ItemSizeModel_{" +
                "size=" + size +
                ", isPreviouslySelectedSize=" + invokeOnBind +
                ", isSelected=" + checked +
                ", sizesCount=" + getPosition() +
                ", isSizeTitleExpanded=" + highlighted +
                ", isFirstOpenForSingleChoice=" + performClickOnBind +
                "}" + super.toString();
    }
}
