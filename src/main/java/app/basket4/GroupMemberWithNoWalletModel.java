package app.basket4;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.z_2;
import app.holder.ViewBindingHolder;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData;

/**
 * Epoxy model that inflates layout_group_member_no_wallet on top of GroupMemberModel2, with the
 * same data and expand-listener setters as the other member rows.
 */
public class GroupMemberWithNoWalletModel extends GroupMemberModel2
        implements d0_2<ViewBindingHolder>, GroupMemberWithNoWalletModelBuilder {
    private v0_2<GroupMemberWithNoWalletModel, ViewBindingHolder> onBindListener_Me;
    private y0_2<GroupMemberWithNoWalletModel, ViewBindingHolder> onUnbindListener_Me;

    @Override
    public void n5(ViewBindingHolder holder) {
        super.n5(holder);
    }

    @Override
    public GroupMemberWithNoWalletModel setGroupMemberViewData(GroupMemberViewData groupMemberViewData) {
        // e5() runs before the field is written, as in every setter of this class. Returning this
        // lets calls chain.
        e5();
        this.groupMemberViewData = groupMemberViewData;
        return this;
    }

    @Override
    public void J4(q_2 modelCallbacksBuilder) {
        super.J4(modelCallbacksBuilder);
        K4(modelCallbacksBuilder);
    }

    @Override
    public void n0(ViewBindingHolder holder, int position) {
        // The listener is read into a local once, so the same reference is both checked and
        // called.
        v0_2<GroupMemberWithNoWalletModel, ViewBindingHolder> listener =
                onBindListener_Me;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        // The bind listener, if set, runs before this call.
        o5("The model was changed during the bind call.", position);
    }

    @Override
    public void w4(
            z_2 modelCallbacksBuilder, ViewBindingHolder holder, int position) {
        o5("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public GroupMemberWithNoWalletModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public GroupMemberWithNoWalletModel setId(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public GroupMemberWithNoWalletModel setOnExpandClickListener(
            android.view.View.OnClickListener onExpandClickListener) {
        e5();
        this.onExpandClickListener = onExpandClickListener;
        return this;
    }

    @Override
    public void h5(float width, float height, int widthPx, int heightPx,
                   ViewBindingHolder holder) {
        super.h5(width, height, widthPx, heightPx, holder);
    }

    @Override
    protected int P4() {
        return R.layout.layout_group_member_no_wallet;
    }

    @Override
    public void i5(int position, ViewBindingHolder holder) {
        y0_2<GroupMemberWithNoWalletModel, ViewBindingHolder> listener =
                onUnbindListener_Me;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        // The unbind listener runs first, then super.i5.
        super.i5(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupMemberWithNoWalletModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GroupMemberWithNoWalletModel that = (GroupMemberWithNoWalletModel) o;
        // Listeners are compared by presence only. Two models with different non-null listeners
        // still count as equal.
        if ((onBindListener_Me == null) != (that.onBindListener_Me == null)) {
            return false;
        }
        if ((onUnbindListener_Me == null) != (that.onUnbindListener_Me == null)) {
            return false;
        }
        // Member data is compared with equals(), and null matches only null.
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
        // Same order of steps as equals. If everything is null, the result is super.hashCode()
        // times 31^6 (887,503,681), with int overflow wrapping.
        int result = super.hashCode();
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
        // Listeners other than the expand listener are not printed.
        return "GroupMemberWithNoWalletModel_{" +
                "groupMemberViewData=" + groupMemberViewData +
                ", onExpandClickListener=" + onExpandClickListener +
                '}' + super.toString();
    }
}
