/*
 * Defines an Epoxy list model for a size section title on top of SizeTitleModel, drawn with the
 * view_item_section_title layout. The setters for title, selection and click callback each call
 * onMutation before writing a superclass field. addTo then records the state, and both bind hooks
 * check that it is unchanged. equals and hashCode compare the title by value and the selection
 * flag directly, and they count the callback and listeners only by presence.
 */
package app.extras;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class ItemSizeTitleModel extends SizeTitleModel
        implements GeneratedModel<SizeTitleModel.SizeTitleHolder>, ItemSizeTitleModelBuilder {
    /**
     * Optional post-bind callback; null means none, and only its presence counts in equals and
     * hashCode.
     */
    private OnModelBoundListener<ItemSizeTitleModel, SizeTitleHolder> _onModelBoundListener_epoxyGeneratedModel;
    /**
     * Optional visibility-state callback, run ahead of the superclass handling.
     */
    private OnModelVisibilityStateChangedListener<ItemSizeTitleModel, SizeTitleHolder> _onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void unbind(SizeTitleHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected SizeTitleHolder createNewHolder(ViewParent parent) {
        // A new holder for each view; the parent is unused.
        return new SizeTitleHolder();
    }

    @Override
    public void handlePostBind(SizeTitleHolder holder, int position) {
        // The listener runs first and validation second, so a model change the listener makes
        // during bind is detected.
        if (_onModelBoundListener_epoxyGeneratedModel != null) {
            _onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, SizeTitleHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemSizeTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemSizeTitleModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemSizeTitleModel setSizeSelected(boolean selected) {
        // Calling onMutation first lets Epoxy reject writes to a model already added to a
        // controller.
        onMutation();
        this.selected = selected;
        return this;
    }

    @Override
    public void addTo(EpoxyController params) {
        super.addTo(params);
        // Must follow super.addTo so that the state recorded for later validation is taken once
        // the model is in the controller.
        addWithDebugValidation(params);

    }

    @Override
    public ItemSizeTitleModel setOnClick(Function0<Unit> click) {
        onMutation();
        this.onSizeTitleClicked = click;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SizeTitleHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);

    }

    @Override
    public void onVisibilityStateChanged(int position, SizeTitleHolder holder) {
        if (_onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            _onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public ItemSizeTitleModel setSizeTitle(String title) {
        onMutation();
        this.sizeTitle = title;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Same layout as SectionTitleModel, but with a different holder type.
        return R.layout.view_item_section_title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ItemSizeTitleModel)) {
            return false;
        }
        if (!super.equals(o))
            return false;
        ItemSizeTitleModel that = (ItemSizeTitleModel) o;
        if ((_onModelBoundListener_epoxyGeneratedModel == null) != (that._onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((_onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that._onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // A null title equals only another null title; otherwise String.equals decides.
        if (sizeTitle != null ? !sizeTitle.equals(that.sizeTitle) : that.sizeTitle != null)
            return false;
        if ((onSizeTitleClicked == null) != (that.onSizeTitleClicked == null))
            return false;
        return selected == that.selected;
    }

    /**
     * Uses the same fields as equals. For example, if the title and callback are null and there
     * are no listeners, a superclass hash h becomes h times 31 to the seventh, and a selected flag
     * of true adds 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (_onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result; // constant slot
        result = 31 * result + (_onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result; // constant slot
        result = 31 * result + (sizeTitle != null ? sizeTitle.hashCode() : 0);
        result = 31 * result + (onSizeTitleClicked == null ? 0 : 1);
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ItemSizeTitleModel_{" +
                "sizeTitle=" + sizeTitle +
                ", isSizeSelected=" + selected +
                "}" + super.toString();
    }
}
