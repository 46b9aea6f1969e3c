package app.basket4;

import android.view.View;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.z_2;
import app.holder.ViewBindingHolder;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData;

/**
 * Epoxy model that inflates layout_group_member_view3 and adds chainable setters for member data
 * and the expand listener on top of GroupMemberTotalItem.
 */
public class GroupMemberView3Model extends GroupMemberTotalItem
        implements d0_2<ViewBindingHolder>, GroupMemberViewModelBuilder {
    private v0_2<GroupMemberView3Model, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;
    private y0_2<GroupMemberView3Model, ViewBindingHolder> onUnbindListener_EpoxyGeneratedModel;

    @Override
    public void n5(ViewBindingHolder holder) {
        super.n5(holder);
    }

    @Override
    public GroupMemberView3Model setGroupMemberViewData(GroupMemberViewData groupMemberViewData) {
        // Every setter here calls e5() before writing its field and returns this, so calls can be
        // chained.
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
        // The listener is read into a local once, so the null check and the call use the same
        // reference.
        v0_2<GroupMemberView3Model, ViewBindingHolder> listener =
                onBindListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        // This runs after the bind listener, so anything the listener does to this model comes
        // before it.
        o5("The model was changed during the bind call.", position);
    }

    @Override
    public void w4(
            z_2 modelCallbacksBuilder, ViewBindingHolder holder, int position) {
        o5("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public GroupMemberView3Model W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public GroupMemberView3Model setId(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public GroupMemberView3Model setOnExpandClickListener(
            View.OnClickListener onExpandClickListener) {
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
        return R.layout.layout_group_member_view3;
    }

    @Override
    public void i5(int position, ViewBindingHolder holder) {
        y0_2<GroupMemberView3Model, ViewBindingHolder> listener =
                onUnbindListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        // The unbind listener runs before super.i5, not after.
        super.i5(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupMemberView3Model)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GroupMemberView3Model that = (GroupMemberView3Model) o;
        // Listeners count only by presence. Replacing one non-null listener with another leaves
        // two models equal.
        if ((onBindListener_EpoxyGeneratedModel == null) !=
                (that.onBindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_EpoxyGeneratedModel == null) !=
                (that.onUnbindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        // Member data is compared by value, and two nulls count as equal.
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
        // This matches equals: each listener adds 1 or 0, and the data adds its own hash. With
        // every field null, the result is super.hashCode() times 31^6 (887,503,681), wrapping on
        // int overflow.
        int result = super.hashCode();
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
        // Only the data and the expand listener are printed. The bind and unbind listeners are
        // left out.
        return "GroupMemberView3Model_{" +
                "groupMemberViewData=" + groupMemberViewData +
                ", onExpandClickListener=" + onExpandClickListener +
                '}' + super.toString();
    }
}
