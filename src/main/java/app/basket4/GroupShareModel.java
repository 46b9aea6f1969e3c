/*
 * Backs a group share row that shows R.layout.layout_group_share, with a member count and an
 * invite click listener kept in GroupInviteModel. The count goes through the parent's
 * setMemberCount and is read back with getMemberCount in equals, hashCode and toString. addTo
 * records the model's hash, and the pre-bind and post-bind hooks compare against it. For that
 * reason the setters must be called before the model is added.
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

public class GroupShareModel extends GroupInviteModel
        implements GeneratedModel<ViewBindingHolder>, GroupShareModelBuilder {
    /**
     * Called by handlePostBind after each bind. It counts in equals and hashCode only by
     * null-ness.
     */
    private OnModelBoundListener<GroupShareModel, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;
    /**
     * Called from onVisibilityStateChanged before the parent's handler.
     */
    private OnModelVisibilityStateChangedListener<GroupShareModel, ViewBindingHolder> onUnbindListener_EpoxyGeneratedModel;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController modelCallbacksBuilder) {
        super.addTo(modelCallbacksBuilder);
        // super.addTo puts the model in the controller, and addWithDebugValidation then records
        // the hash to check against.
        addWithDebugValidation(modelCallbacksBuilder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<GroupShareModel, ViewBindingHolder> listener =
                onBindListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the bind listener, so a change the listener makes to the model also fails
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            EpoxyViewHolder modelCallbacksBuilder, ViewBindingHolder holder, int position) {
        // Fails before binding if the count or the listener was set after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public GroupShareModel id(long id) {
        // Returns this so the chain keeps this class's type.
        super.id(id);
        return this;
    }

    @Override
    public GroupShareModel setId(CharSequence id) {
        // The CharSequence id goes to the base id(CharSequence).
        super.id(id);
        return this;
    }

    @Override
    public GroupShareModel setMembersNumber(int membersNumber) {
        // onMutation() runs before the count is written. The count itself is stored through the parent's
        // setMemberCount, not a field here.
        onMutation();
        super.setMemberCount(membersNumber);
        return this;
    }

    @Override
    public GroupShareModel setOnInviteClicked(View.OnClickListener onInviteClicked) {
        onMutation();
        // As with the count, onMutation() comes before the write.
        this.onInviteClicked = onInviteClicked;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout inflated for the share row.
        return R.layout.layout_group_share;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthPx, int heightPx,
            ViewBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthPx, heightPx, holder);
    }

    @Override
    public void onVisibilityStateChanged(int position, ViewBindingHolder holder) {
        OnModelVisibilityStateChangedListener<GroupShareModel, ViewBindingHolder> listener =
                onUnbindListener_EpoxyGeneratedModel;
        if (listener != null) {
            // The listener is told before the parent handles the state change.
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupShareModel)) {
            return false;
        }
        // Fields of the base class are compared first.
        if (!super.equals(o)) {
            return false;
        }
        GroupShareModel that = (GroupShareModel) o;
        if ((onBindListener_EpoxyGeneratedModel == null) !=
                (that.onBindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_EpoxyGeneratedModel == null) !=
                (that.onUnbindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        // The count is compared by value, so 3 against 4 makes the models unequal.
        if (getMemberCount() != that.getMemberCount()) {
            return false;
        }
        // The invite listener matches whenever both are null or both are set.
        if ((onInviteClicked == null) != (that.onInviteClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result +
                (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result + 0;
        result = 31 * result +
                (onUnbindListener_EpoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result + 0;
        // The count is added as it is. With base hash 0, both listeners null, a count of 3 and an
        // invite listener set, the result is 3 × 31 + 1 = 94.
        result = 31 * result + getMemberCount();
        result = 31 * result + (onInviteClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The count is labelled membersNumber, the name its setter uses.
        return "GroupShareModel_{" +
                "membersNumber=" + getMemberCount() +
                ", onInviteClicked=" + onInviteClicked +
                '}' + super.toString();
    }
}
