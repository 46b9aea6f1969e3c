/*
 * Defines an Epoxy list model for an extras category header on top of ExtraCategoryModel, drawn
 * with the shared view_item_section_title layout. The setters for the category, the expanded and
 * selected flags, the selected item sizes list and a toggle callback each call onMutation before
 * writing a superclass field. addTo records the model's state and the pre- and post-bind hooks
 * check that it is unchanged. The list's contents feed equals and hashCode, so that list must not
 * be altered after it is set either.
 */
package app.extras;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.ExtraItemCategory;
import com.prinelio.datasource.remote.model.others.ExtraItemSize;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class SectionTitleModel extends ExtraCategoryModel
        implements GeneratedModel<ExtraCategoryModel.ExtraCategoryHolder>, SectionTitleModelBuilder {
    /**
     * Optional post-bind callback; compared by presence only.
     */
    private OnModelBoundListener<SectionTitleModel, ExtraCategoryHolder> _onModelBoundListener_epoxyGeneratedModel;
    /**
     * Optional visibility-state callback, run before the superclass handling.
     */
    private OnModelVisibilityStateChangedListener<SectionTitleModel, ExtraCategoryHolder> _onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void unbind(ExtraCategoryHolder holder) {
        super.unbind(holder);
    }

    @Override
    public SectionTitleModel setCategory(ExtraItemCategory category) {
        // onMutation comes first so Epoxy can reject edits to a model already added to a
        // controller.
        onMutation();
        this.category = category;
        return this;
    }

    @Override
    protected ExtraCategoryHolder createNewHolder(ViewParent parent) {
        // A new holder for each view; the parent is unused.
        return new ExtraCategoryHolder();
    }

    @Override
    public void handlePostBind(ExtraCategoryHolder holder, int position) {
        // The listener runs first and validation second, so changes it makes during bind are
        // detected.
        if (_onModelBoundListener_epoxyGeneratedModel != null) {
            _onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ExtraCategoryHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SectionTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController params) {
        super.addTo(params);
        // Placed after super.addTo so that the state recorded for the bind-time checks is that of
        // a model already in the controller.
        addWithDebugValidation(params);

    }

    @Override
    public SectionTitleModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SectionTitleModel setExpanded(boolean expand) {
        onMutation();
        this.collapsed = expand;
        return this;
    }

    @Override
    public SectionTitleModel setExtrasSelected(boolean selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    @Override
    public SectionTitleModel setOnToggle(Function0<Unit> block) {
        onMutation();
        // Only the presence of the toggle callback counts in equals, so a new lambda alone does
        // not make the model differ.
        this.onSectionClicked = block;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExtraCategoryHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);

    }

    @Override
    public void onVisibilityStateChanged(int position, ExtraCategoryHolder holder) {
        if (_onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            _onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    protected int getDefaultLayout() {
        // Shared with ItemSizeTitleModel; only the holder type differs.
        return R.layout.view_item_section_title;
    }

    @Override
    public SectionTitleModel setSelectedExtraItemSizes(List<ExtraItemSize> selectedExtraItemSizes) {
        onMutation();
        // The list is kept by reference, so later changes to it alter equals and hashCode and can
        // trip the bind-time checks.
        this.selectedExtraItemSizes = selectedExtraItemSizes;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SectionTitleModel)) {
            return false;
        }
        if (!super.equals(o))
            return false;
        SectionTitleModel that = (SectionTitleModel) o;
        if ((_onModelBoundListener_epoxyGeneratedModel == null) != (that._onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((_onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that._onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        if (collapsed != that.collapsed)
            return false;
        if (selected != that.selected)
            return false;
        // Lists compare by element order and element equality, so the same sizes in another order
        // make two models unequal.
        if (selectedExtraItemSizes != null ? !selectedExtraItemSizes.equals(that.selectedExtraItemSizes) : that.selectedExtraItemSizes != null)
            return false;
        return (onSectionClicked == null) == (that.onSectionClicked == null);
    }

    /**
     * Uses the same fields as equals with multiplier 31. An empty list contributes 1, the List
     * hashCode for no elements, while a null list contributes 0, so the two do not hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (_onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result; // constant slot
        result = 31 * result + (_onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result; // constant slot
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (collapsed ? 1 : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (selectedExtraItemSizes != null ? selectedExtraItemSizes.hashCode() : 0);
        result = 31 * result + (onSectionClicked == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Lists this model's fields under descriptive labels, then the superclass text.
        return "SectionTitleModel_{" +
                "category=" + category +
                ", isExpanded=" + collapsed +
                ", isExtrasSelected=" + selected +
                ", selectedExtraItemSizes=" + selectedExtraItemSizes +
                "}" + super.toString();
    }
}
