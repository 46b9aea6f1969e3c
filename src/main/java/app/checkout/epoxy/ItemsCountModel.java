/*
 * Supplies an Epoxy list row with a count string and a no-argument callback, both held in fields
 * inherited from BasketItemsCountModel, and with the row_items_count layout. Each setter calls
 * onMutation before writing, so a change to a model that a controller has already taken can be
 * rejected. addTo records the model's state, and the pre-bind and post-bind hooks check it against
 * that record. equals and hashCode cover the count text but only whether each callback is present,
 * so the controller's diff treats two rows as the same when only their lambdas differ.
 */
package app.checkout.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements GeneratedModel so the controller can call handlePreBind and handlePostBind around
 * each bind; the holder type comes from the base class.
 */
public class ItemsCountModel extends BasketItemsCountModel
        implements GeneratedModel<BasketItemsCountModel.ItemsCountHolder> {
    /**
     * Optional callback given this model, its holder and the adapter position after each bind;
     * when null, handlePostBind only validates.
     */
    private OnModelBoundListener<ItemsCountModel, BasketItemsCountModel.ItemsCountHolder> onBindListener_epoxyGeneratedModel;

    /**
     * Optional callback told of each visibility-state change before the base class handles it.
     */
    private OnModelVisibilityStateChangedListener<ItemsCountModel, BasketItemsCountModel.ItemsCountHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    protected BasketItemsCountModel.ItemsCountHolder createNewHolder(ViewParent parent) {
        // Returns an empty holder; the framework attaches the inflated view to it before any bind.
        return new BasketItemsCountModel.ItemsCountHolder();
    }

    @Override
    public void handlePostBind(BasketItemsCountModel.ItemsCountHolder holder, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes the model during bind is also
        // caught; the current hashCode is compared with the one stored when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BasketItemsCountModel.ItemsCountHolder holder,
                              int position) {
        // Catches setter calls made after addTo but before the row is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ItemsCountModel id(
            long id) {
        super.id(id);
        return this;
    }

    public ItemsCountModel setTitleId(
            CharSequence titleId) {
        // The base class derives the numeric id from the char sequence, so the same title text
        // always gives the same id; no other field changes.
        super.id(titleId);
        return this;
    }

    public ItemsCountModel setItemsCount(
            String itemsCount) {
        // Must come before the write, because onMutation is where the library rejects changes to a
        // model already added to a controller.
        onMutation();
        this.itemsCount = itemsCount;
        return this;
    }

    public ItemsCountModel setClickListener(
            Function0<Unit> clickListener) {
        onMutation();
        // The callback goes into the base-class field onAddEditAction; equals and hashCode only
        // see whether it is null.
        this.onAddEditAction = clickListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Comes after super.addTo so the model is already registered; it stores the state that
        // handlePreBind and handlePostBind later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, BasketItemsCountModel.ItemsCountHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BasketItemsCountModel.ItemsCountHolder holder) {
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The listener sees the new state before the base class reacts to it.
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(BasketItemsCountModel.ItemsCountHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        // Used as the row layout unless another layout is set on the model.
        return R.layout.row_items_count;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemsCountModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ItemsCountModel that = (ItemsCountModel) o;
        // Listeners count only by presence, so two models with different non-null listeners still
        // compare equal.
        if ((onBindListener_epoxyGeneratedModel == null) !=
                (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
                (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // A null count matches only another null count.
        if (itemsCount != null ? !itemsCount.equals(that.itemsCount) : that.itemsCount != null) {
            return false;
        }
        // Like the listeners, the callback is compared by presence alone, so swapping one lambda
        // for another does not make the row differ.
        if ((onAddEditAction == null) != (that.onAddEditAction == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with callbacks by presence only, so equal models hash
        // alike. For example, with no listeners, a null count and no callback, each step adds 0
        // and the result is super.hashCode() times 31 to the sixth power, wrapped to 32 bits.
        int result = super.hashCode();
        result = 31 * result +
                (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result;
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result;
        result = 31 * result + (itemsCount != null ? itemsCount.hashCode() : 0);
        result = 31 * result + (onAddEditAction != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows only the count, followed by the base class's own string.
        return "ItemsCountModel_{" +
                "itemsCount=" + itemsCount +
                "}" + super.toString();
    }
}
