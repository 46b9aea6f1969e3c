/*
 * An Epoxy list model for a single-choice extra row, carrying a size, checked, editable and
 * previously-selected flags, and a Kotlin checked-change callback. Each setter calls onMutation()
 * before writing, so Epoxy's mutation checks run on every change. addTo and the pre- and post-bind
 * hooks use Epoxy's debug validation to catch state changed after the model was added or while it
 * was bound. Optional bound and visibility listeners are called from the bind and visibility
 * hooks. equals and hashCode cover the state fields, but for listeners and the callback they use
 * only whether each is present.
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

public class SingleChoiceExtraModel extends ExtraItemSingleChoiceModel
        implements GeneratedModel<ExtraItemSingleChoiceModel.ExtraItemSingleChoiceHolder>, ExtraItemModelBuilder {
    private OnModelBoundListener<SingleChoiceExtraModel, ExtraItemSingleChoiceHolder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<SingleChoiceExtraModel, ExtraItemSingleChoiceHolder> onModelVisibilityListener;

    @Override
    public void unbind(ExtraItemSingleChoiceHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected ExtraItemSingleChoiceHolder createNewHolder(ViewParent parent) {
        return new ExtraItemSingleChoiceHolder();
    }

    @Override
    public SingleChoiceExtraModel setExtraItemSize(ExtraItemSize extraItemSize) {
        // onMutation() comes before the write, so the check sees the model as it was before the
        // change.
        onMutation();
        this.extraItemSize = extraItemSize;
        return this;
    }

    @Override
    public void handlePostBind(ExtraItemSingleChoiceHolder holder, int position) {
        // Read into a local once, so the null check and the call use the same reference.
        OnModelBoundListener<SingleChoiceExtraModel, ExtraItemSingleChoiceHolder> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }

        // Runs after the listener, so a listener that changes the model during binding is caught
        // as well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder group, ExtraItemSingleChoiceHolder holder, int position) {
        // Runs before binding and catches changes made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SingleChoiceExtraModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SingleChoiceExtraModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The superclass adds the model first, then addWithDebugValidation sets up the check that
        // the bind hooks later repeat.
        addWithDebugValidation(controller);
    }

    @Override
    public SingleChoiceExtraModel  setCheckable(boolean isChecked) {
        onMutation();
        // The checkable flag is stored in checked, which toString reports as isChecked.
        this.checked = isChecked;
        return this;
    }

    @Override
    public SingleChoiceExtraModel setEditable(boolean isEditable) {
        onMutation();
        // The editable flag is stored in showBackground. toString labels it isEditable.
        this.showBackground = isEditable;
        return this;
    }

    @Override
    public SingleChoiceExtraModel setPreviouslySelected(boolean isPreviouslySelectedExtra) {
        onMutation();
        // The previously-selected flag is stored in invokeOnBind.
        this.invokeOnBind = isPreviouslySelectedExtra;
        return this;
    }

    @Override
    public SingleChoiceExtraModel setOnCheckedChange(kotlin.jvm.functions.Function1<? super Boolean, Unit> onCheckedChange) {
        onMutation();
        // Only whether this is null affects equals and hashCode, so replacing one non-null lambda
        // with another leaves the model equal.
        this.onSingleChoiceClicked = onCheckedChange;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExtraItemSingleChoiceHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ExtraItemSingleChoiceHolder holder) {
        // The listener is notified before the superclass handles the state change.
        OnModelVisibilityStateChangedListener<SingleChoiceExtraModel, ExtraItemSingleChoiceHolder> onModelVisibilityListener = this.onModelVisibilityListener;
        if (onModelVisibilityListener != null) {
            onModelVisibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for this row when no other layout is set.
        return R.layout.row_extras_single_choice_v2;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SingleChoiceExtraModel)) return false;
        // Superclass state must match before the fields declared here are compared.
        if (!super.equals(o)) return false;
        SingleChoiceExtraModel that = (SingleChoiceExtraModel) o;
        // Listeners are compared only on null versus non-null, never on identity.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityListener == null) != (that.onModelVisibilityListener == null)) {
            return false;
        }

        if (extraItemSize != null ? !extraItemSize.equals(that.extraItemSize) : that.extraItemSize != null) {
            return false;
        }
        if ((invokeOnBind!=that.invokeOnBind)){
            return false;
        }

        if ((showBackground!=that.showBackground)){
            return false;
        }

        if ((checked!=that.checked)){
            return false;
        }

        if ((onSingleChoiceClicked == null) != (that.onSingleChoiceClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Superclass hash first, then each field in turn with multiplier 31, booleans and presence
        // counting as 1 or 0. For example, two models differing only in checked end up 31 apart,
        // because one more multiply by 31 follows that step.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // Constant 0 steps still multiply by 31, so they shift the weight of later fields.
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (extraItemSize != null ? extraItemSize.hashCode() : 0);
        result = 31 * result + (invokeOnBind ? 1 : 0);
        result = 31 * result + (showBackground ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (onSingleChoiceClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The flags are labelled by their setter meanings, and the superclass's text is appended
        // after the closing brace.
        return "SingleChoiceModel_{"  +
                "extraItemSize=" + extraItemSize +
                ", isPreviouslySelectedExtra=" + invokeOnBind +
                ", isEditable=" + showBackground +
                ", isChecked=" + checked +
                "}" + super.toString();
    }
}
