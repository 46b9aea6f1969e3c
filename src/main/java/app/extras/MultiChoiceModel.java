/*
 * Defines an Epoxy list model for one multi-choice extra row on top of ExtraItemSizeModel, drawn
 * with row_extras_multi_choice. Chainable setters fill in the superclass's item size, flags,
 * selected and maximum counts, and a two-Boolean checked-change callback, each after calling
 * onMutation. addTo records the state and both bind hooks check that it is unchanged, so all
 * configuration must happen before the model is added. equals and hashCode cover the same fields
 * and count the callback and listeners only as present or absent.
 */
package app.extras;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.ExtraItemSize;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public class MultiChoiceModel extends ExtraItemSizeModel
        implements GeneratedModel<ExtraItemSizeModel.ExtraItemSizeHolder>, MultiChoiceModelBuilder {
    /**
     * Optional post-bind callback; null means none, and only its presence affects equality.
     */
    private OnModelBoundListener<MultiChoiceModel, ExtraItemSizeHolder> _onModelBoundListener_epoxyGeneratedModel;
    /**
     * Optional visibility-state callback, run before the superclass sees the change.
     */
    private OnModelVisibilityStateChangedListener<MultiChoiceModel, ExtraItemSizeHolder> _onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void unbind(ExtraItemSizeHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected ExtraItemSizeHolder createNewHolder(ViewParent parent) {
        // A new holder for each view; the parent is unused.
        return new ExtraItemSizeHolder();
    }

    @Override
    public MultiChoiceModel setExtraItemSize(ExtraItemSize extraItemSize) {
        // onMutation precedes each write so Epoxy can refuse changes to a model already in a
        // controller.
        onMutation();
        this.extraItemSize = extraItemSize;
        return this;
    }

    @Override
    public void addTo(EpoxyController params) {
        super.addTo(params);
        // Placed after super.addTo so that the recorded state, which the bind-time checks compare
        // against, belongs to a model already in the controller.
        addWithDebugValidation(params);

    }

    @Override
    public void handlePostBind(ExtraItemSizeHolder holder, int position) {
        if (_onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs first and validation second, so a model change the listener makes
            // during bind is caught.
            _onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ExtraItemSizeHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MultiChoiceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MultiChoiceModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MultiChoiceModel setCheckable(boolean isCheckable) {
        onMutation();
        this.checked = isCheckable;
        return this;
    }

    @Override
    public MultiChoiceModel setEditable(boolean isEditable) {
        onMutation();
        this.showBackground = isEditable;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.row_extras_multi_choice;
    }

    @Override
    public MultiChoiceModel setPreviouslySelectedExtra(boolean previouslySelectedExtra) {
        onMutation();
        this.invokeOnBind = previouslySelectedExtra;
        return this;
    }

    @Override
    public MultiChoiceModel setSelectedExtrasCount(int selectedExtras) {
        onMutation();
        // The count goes through the superclass setter and is read back with getSelectedCount in
        // equals, hashCode and toString.
        setSelectedCount(selectedExtras);
        return this;
    }

    @Override
    public MultiChoiceModel setOnCheckedChange(Function2<? super Boolean, ? super Boolean, Unit> block) {
        onMutation();
        this.onMultiChoiceClicked = block;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExtraItemSizeHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);

    }

    @Override
    public void onVisibilityStateChanged(int position, ExtraItemSizeHolder holder) {
        if (_onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            _onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public MultiChoiceModel setMaxAllowedCount(int maxCount) {
        onMutation();
        // The value is read back through getMaxCount for equality, hashing and toString.
        super.setMaxCount(maxCount);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof MultiChoiceModel)) {
            return false;
        }
        if (!super.equals(o))
            return false;
        MultiChoiceModel that = (MultiChoiceModel) o;
        if ((_onModelBoundListener_epoxyGeneratedModel == null) != (that._onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((_onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that._onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // A null item size equals only another null; otherwise the item size's own equals decides.
        if (extraItemSize != null ? !extraItemSize.equals(that.extraItemSize) : that.extraItemSize != null)
            return false;
        if (invokeOnBind != that.invokeOnBind)
            return false;
        if (showBackground != that.showBackground)
            return false;
        if (checked != that.checked)
            return false;
        if (getSelectedCount() != that.getSelectedCount())
            return false;
        if (getMaxCount() != that.getMaxCount())
            return false;
        return (onMultiChoiceClicked == null) == (that.onMultiChoiceClicked == null);
    }

    /**
     * Folds the same fields as equals with multiplier 31, and the two counts go in as raw ints.
     * With a running value r, a selected count of 2 and a max count of 3 give 31 × (31r + 2) + 3
     * before the callback slot.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (_onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result; // constant slot
        result = 31 * result + (_onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result; // constant slot
        result = 31 * result + (extraItemSize != null ? extraItemSize.hashCode() : 0);
        result = 31 * result + (invokeOnBind ? 1 : 0);
        result = 31 * result + (showBackground ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + getSelectedCount();
        result = 31 * result + getMaxCount();
        result = 31 * result + (onMultiChoiceClicked == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Lists this model's fields under descriptive labels, then appends the superclass text.
        return "MultiChoiceModel_{" +
                "extraItemSize=" + extraItemSize +
                ", isPreviouslySelectedExtra=" + invokeOnBind +
                ", isEditable=" + showBackground +
                ", isCheckable=" + checked +
                ", selectedExtrasCount=" + getSelectedCount() +
                ", maxAllowedCount=" + getMaxCount() +
                "}" + super.toString();
    }
}
