/*
 * Backs a group member row that shows R.layout.layout_group_member_view3. It holds a
 * GroupMemberViewData and an expand click listener in fields inherited from GroupMemberTotalItem.
 * Controllers set both through the setters, then addTo adds the model and records its hash.
 * handlePreBind and handlePostBind use that hash to catch later changes. equals and hashCode
 * compare the view data through its own equals and hashCode, but the expand listener only by
 * null-ness.
 */
package app.basket4;

import android.view.View;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import app.holder.ViewBindingHolder;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData;

public class GroupMemberView3Model extends GroupMemberTotalItem
        implements GeneratedModel<ViewBindingHolder>, GroupMemberViewModelBuilder {
    /**
     * Called by handlePostBind after bind. equals and hashCode see only whether it is null.
     */
    private OnModelBoundListener<GroupMemberView3Model, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;
    /**
     * Called from onVisibilityStateChanged, not from unbind.
     */
    private OnModelVisibilityStateChangedListener<GroupMemberView3Model, ViewBindingHolder> onUnbindListener_EpoxyGeneratedModel;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public GroupMemberView3Model setGroupMemberViewData(GroupMemberViewData groupMemberViewData) {
        // Every setter here calls onMutation() before writing its field and returns this, so calls can be
        // chained.
        onMutation();
        // The data object is stored by reference. Whether the row counts as changed later depends
        // on GroupMemberViewData.equals and hashCode.
        this.groupMemberViewData = groupMemberViewData;
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCallbacksBuilder) {
        super.addTo(modelCallbacksBuilder);
        // addWithDebugValidation must follow super.addTo so the recorded hash belongs to a model
        // that is already in the controller.
        addWithDebugValidation(modelCallbacksBuilder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<GroupMemberView3Model, ViewBindingHolder> listener =
                onBindListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Because this runs after the bind listener, any change the listener makes to the model
        // fails the check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            EpoxyViewHolder modelCallbacksBuilder, ViewBindingHolder holder, int position) {
        // Fails before binding when a setter ran after addTo, since that would change hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public GroupMemberView3Model id(long id) {
        // Returning this keeps the chain typed as this class.
        super.id(id);
        return this;
    }

    @Override
    public GroupMemberView3Model setId(CharSequence id) {
        // The CharSequence id is passed to the base id(CharSequence).
        super.id(id);
        return this;
    }

    @Override
    public GroupMemberView3Model setOnExpandClickListener(
            View.OnClickListener onExpandClickListener) {
        onMutation();
        // The expand listener is stored in the inherited field, and only its null-ness matters for
        // equality.
        this.onExpandClickListener = onExpandClickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthPx, int heightPx,
            ViewBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthPx, heightPx, holder);
    }

    @Override
    protected int getDefaultLayout() {
        // This layout is the one inflated for this row.
        return R.layout.layout_group_member_view3;
    }

    @Override
    public void onVisibilityStateChanged(int position, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<GroupMemberView3Model, ViewBindingHolder> listener =
                onUnbindListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        // The unbind listener runs before super.onVisibilityStateChanged, not after.
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupMemberView3Model)) {
            return false;
        }
        // Fields of the base class are compared first.
        if (!super.equals(o)) {
            return false;
        }
        GroupMemberView3Model that = (GroupMemberView3Model) o;
        if ((onBindListener_EpoxyGeneratedModel == null) !=
                (that.onBindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_EpoxyGeneratedModel == null) !=
                (that.onUnbindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        // This is a null-safe comparison. Two null data objects match, null against non-null does
        // not, and otherwise GroupMemberViewData.equals decides.
        if (groupMemberViewData != null ? !groupMemberViewData.equals(that.groupMemberViewData)
                : that.groupMemberViewData != null) {
            return false;
        }
        // A different non-null expand listener alone does not make the models unequal.
        if ((onExpandClickListener == null) != (that.onExpandClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Steps follow the field order of equals. With base hash h, data hash d and all listeners
        // null, the result is 31^6 × h + 31 × d, for example 155 when h is 0 and d is 5.
        result = 31 * result +
                (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result + 0;
        result = 31 * result +
                (onUnbindListener_EpoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result + 0;
        result = 31 * result +
                (groupMemberViewData != null ? groupMemberViewData.hashCode() : 0);
        result = 31 * result + (onExpandClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the data and the expand listener before the base class text.
        return "GroupMemberView3Model_{" +
                "groupMemberViewData=" + groupMemberViewData +
                ", onExpandClickListener=" + onExpandClickListener +
                '}' + super.toString();
    }
}
