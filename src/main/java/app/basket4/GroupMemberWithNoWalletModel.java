/*
 * Backs a group member row for a member without a wallet, shown with
 * R.layout.layout_group_member_no_wallet. The row keeps a GroupMemberViewData and an expand
 * listener in fields of GroupMemberModel2. The setters record changes through onMutation(). addTo
 * adds the model and records its hash for the pre-bind and post-bind checks. Equality uses the
 * view data's own equals, but only the null-ness of the listeners.
 */
package app.basket4;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import app.holder.ViewBindingHolder;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData;

public class GroupMemberWithNoWalletModel extends GroupMemberModel2
        implements GeneratedModel<ViewBindingHolder>, GroupMemberWithNoWalletModelBuilder {
    /**
     * Run by handlePostBind once binding is done. equals and hashCode use only whether it is set.
     */
    private OnModelBoundListener<GroupMemberWithNoWalletModel, ViewBindingHolder> onBindListener_Me;
    /**
     * Run from onVisibilityStateChanged, ahead of the parent's handler.
     */
    private OnModelVisibilityStateChangedListener<GroupMemberWithNoWalletModel, ViewBindingHolder> onUnbindListener_Me;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public GroupMemberWithNoWalletModel setGroupMemberViewData(GroupMemberViewData groupMemberViewData) {
        // onMutation() runs before the field is written, as in every setter of this class. Returning this
        // lets calls chain.
        onMutation();
        // The given object is kept by reference, and later diffs rely on its equals and hashCode.
        this.groupMemberViewData = groupMemberViewData;
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCallbacksBuilder) {
        super.addTo(modelCallbacksBuilder);
        // The order matters: the model is added first, then its current hash is recorded for
        // validation.
        addWithDebugValidation(modelCallbacksBuilder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<GroupMemberWithNoWalletModel, ViewBindingHolder> listener =
                onBindListener_Me;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the bind listener, so a listener that mutates this model makes the check
        // fail.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            EpoxyViewHolder modelCallbacksBuilder, ViewBindingHolder holder, int position) {
        // Catches any setter call made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public GroupMemberWithNoWalletModel id(long id) {
        // Returns this so chained calls stay typed as this class.
        super.id(id);
        return this;
    }

    @Override
    public GroupMemberWithNoWalletModel setId(CharSequence id) {
        // The CharSequence id is handed to the base id(CharSequence).
        super.id(id);
        return this;
    }

    @Override
    public GroupMemberWithNoWalletModel setOnExpandClickListener(
            android.view.View.OnClickListener onExpandClickListener) {
        onMutation();
        // Stored in the inherited field. Equality sees only whether it is null.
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
        // The layout inflated for this member row.
        return R.layout.layout_group_member_no_wallet;
    }

    @Override
    public void onVisibilityStateChanged(int position, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<GroupMemberWithNoWalletModel, ViewBindingHolder> listener =
                onUnbindListener_Me;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        // The unbind listener runs first, then super.onVisibilityStateChanged.
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupMemberWithNoWalletModel)) {
            return false;
        }
        // Fields of the base class are checked first.
        if (!super.equals(o)) {
            return false;
        }
        GroupMemberWithNoWalletModel that = (GroupMemberWithNoWalletModel) o;
        // Listeners match when both are null or both are set, whatever they point to.
        if ((onBindListener_Me == null) != (that.onBindListener_Me == null)) {
            return false;
        }
        if ((onUnbindListener_Me == null) != (that.onUnbindListener_Me == null)) {
            return false;
        }
        // Null-safe: two null data objects are equal, null and non-null are not, and otherwise
        // GroupMemberViewData.equals decides.
        if (groupMemberViewData != null ? !groupMemberViewData.equals(that.groupMemberViewData)
                : that.groupMemberViewData != null) {
            return false;
        }
        if ((onExpandClickListener == null) != (that.onExpandClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Steps mirror equals. With base hash 0, no listeners and a data hash of 2, the result is
        // 2 × 31 = 62, since the unset expand listener adds 0 in the last step.
        result = 31 * result +
                (onBindListener_Me != null ? 1 : 0);
        // always-empty slot
        result = 31 * result + 0;
        result = 31 * result +
                (onUnbindListener_Me != null ? 1 : 0);
        // always-empty slot
        result = 31 * result + 0;
        result = 31 * result +
                (groupMemberViewData != null ? groupMemberViewData.hashCode() : 0);
        result = 31 * result + (onExpandClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the data and the expand listener, then the base class text.
        return "GroupMemberWithNoWalletModel_{" +
                "groupMemberViewData=" + groupMemberViewData +
                ", onExpandClickListener=" + onExpandClickListener +
                '}' + super.toString();
    }
}
