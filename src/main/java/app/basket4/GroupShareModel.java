package app.basket4;

import android.view.View;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.z_2;
import app.holder.ViewBindingHolder;
import com.prinelio.app.R;

/**
 * Epoxy model that inflates layout_group_share on top of GroupInviteModel, holding the member
 * count and the invite listener.
 */
public class GroupShareModel extends GroupInviteModel
        implements d0_2<ViewBindingHolder>, GroupShareModelBuilder {
    private v0_2<GroupShareModel, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;
    private y0_2<GroupShareModel, ViewBindingHolder> onUnbindListener_EpoxyGeneratedModel;

    @Override
    public void n5(ViewBindingHolder holder) {
        super.n5(holder);
    }

    @Override
    public void J4(q_2 modelCallbacksBuilder) {
        super.J4(modelCallbacksBuilder);
        K4(modelCallbacksBuilder);
    }

    @Override
    public void n0(ViewBindingHolder holder, int position) {
        // The listener is read into a local once, so the same reference is checked and called.
        v0_2<GroupShareModel, ViewBindingHolder> listener =
                onBindListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        o5("The model was changed during the bind call.", position);
    }

    @Override
    public void w4(
            z_2 modelCallbacksBuilder, ViewBindingHolder holder, int position) {
        o5("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public GroupShareModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public GroupShareModel setId(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public GroupShareModel setMembersNumber(int membersNumber) {
        // e5() runs before the count is written. The count itself is stored through the parent's
        // setMemberCount, not a field here.
        e5();
        super.setMemberCount(membersNumber);
        return this;
    }

    @Override
    public GroupShareModel setOnInviteClicked(View.OnClickListener onInviteClicked) {
        e5();
        // As with the count, e5() comes before the write.
        this.onInviteClicked = onInviteClicked;
        return this;
    }

    @Override
    protected int P4() {
        return R.layout.layout_group_share;
    }

    @Override
    public void h5(float width, float height, int widthPx, int heightPx,
            ViewBindingHolder holder) {
        super.h5(width, height, widthPx, heightPx, holder);
    }

    @Override
    public void i5(int position, ViewBindingHolder holder) {
        y0_2<GroupShareModel, ViewBindingHolder> listener =
                onUnbindListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        super.i5(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupShareModel)) {
            return false;
        }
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
        // The member count is compared by value through the parent's getter. So is the hash, so a
        // count change makes the models differ.
        if (getMemberCount() != that.getMemberCount()) {
            return false;
        }
        // The invite listener counts only by presence.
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
        // The count is added raw. For example, counts 2 and 3 with otherwise equal fields give
        // hashes 31 apart before the last step.
        result = 31 * result + getMemberCount();
        result = 31 * result + (onInviteClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // It is printed as membersNumber, the builder's name for the value stored through
        // setMemberCount.
        return "GroupShareModel_{" +
                "membersNumber=" + getMemberCount() +
                ", onInviteClicked=" + onInviteClicked +
                '}' + super.toString();
    }
}
