package app.basket4;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.z_2;
import com.prinelio.app.layers.presentation.features.basket.v2.models.GroupAdminLockedModel;

/**
 * Epoxy model whose view is built in code (O4), not inflated. It pushes the admin flag, the
 * loading flag and the click listener onto a GroupAdminLockedModel view.
 */
public class GroupAdminLockedEpoxyModel extends v_2<GroupAdminLockedModel>
        implements d0_2<GroupAdminLockedModel>, GroupAdminLockedModelBuilder {
    private v0_2<GroupAdminLockedEpoxyModel, GroupAdminLockedModel> onBindListener_EpoxyGeneratedModel;
    private y0_2<GroupAdminLockedEpoxyModel, GroupAdminLockedModel> onUnbindListener_EpoxyGeneratedModel;
    /**
     * These defaults are what gets bound if a setter is never called: not admin, not loading, no
     * listener.
     */
    private boolean isAdmin_Boolean = false;
    private boolean loading_Boolean = false;
    private View.OnClickListener clickListener_OnClickListener = null;

    @Override
    public void J4(q_2 modelCallbacksBuilder) {
        super.J4(modelCallbacksBuilder);
        K4(modelCallbacksBuilder);
    }

    @Override
    protected int P4() {
        // This always throws, because the view comes from O4 and this model has no layout
        // resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int S4(int spanCount, int position, int itemCount) {
        // It returns the full spanCount whatever the position or item count.
        return spanCount;
    }

    @Override
    protected int T4() {
        return 0;
    }

    @Override
    public void w4(z_2 modelCallbacksBuilder, GroupAdminLockedModel object, int position) {
        o5("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public GroupAdminLockedEpoxyModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public GroupAdminLockedEpoxyModel setId(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public GroupAdminLockedEpoxyModel setAdmin(boolean isAdmin) {
        e5();
        this.isAdmin_Boolean = isAdmin;
        return this;
    }

    @Override
    public GroupAdminLockedEpoxyModel setLoading(boolean loading) {
        e5();
        this.loading_Boolean = loading;
        return this;
    }

    @Override
    public GroupAdminLockedEpoxyModel setOnClickListener(View.OnClickListener clickListener) {
        e5();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    @Override
    public GroupAdminLockedModel O4(ViewGroup parent) {
        GroupAdminLockedModel view = new GroupAdminLockedModel(parent.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the view spans the parent's width and
        // wraps its height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void n0(GroupAdminLockedModel object, int position) {
        // The listener is read into a local once, so the checked reference is the one that gets
        // called.
        v0_2<GroupAdminLockedEpoxyModel, GroupAdminLockedModel> function = this.onBindListener_EpoxyGeneratedModel;
        if (function != null) {
            function.a(this, object, position);
        }
        o5("The model was changed during the bind call.", position);
    }

    @Override
    public void i5(int position, GroupAdminLockedModel modelView) {
        y0_2<GroupAdminLockedEpoxyModel, GroupAdminLockedModel> function = this.onUnbindListener_EpoxyGeneratedModel;
        if (function != null) {
            function.a(this, modelView, position);
        }
        super.i5(position, modelView);
    }

    @Override
    public void n5(GroupAdminLockedModel object) {
        super.n5(object);
        // It clears the view's click listener, so the released view no longer holds this model's
        // listener.
        object.setClickListener(null);
    }

    @Override
    public void h5(float width, float height, int widthPx, int heightPx, GroupAdminLockedModel modelView) {
        super.h5(width, height, widthPx, heightPx, modelView);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupAdminLockedEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GroupAdminLockedEpoxyModel that = (GroupAdminLockedEpoxyModel) o;
        // Listeners count only by presence. The two flags are compared by value.
        if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_EpoxyGeneratedModel == null) != (that.onUnbindListener_EpoxyGeneratedModel == null)) {
            return false;
        }

        if (isAdmin_Boolean != that.isAdmin_Boolean) {
            return false;
        }
        if (loading_Boolean != that.loading_Boolean) {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public void L4(GroupAdminLockedModel object) {
        super.L4(object);
        // Full bind: every field is pushed onto the view, with the locked state set last.
        object.setClickListener(clickListener_OnClickListener);
        object.setLoading(loading_Boolean);
        object.updateLockedState(isAdmin_Boolean);
    }

    @Override
    public void M4(GroupAdminLockedModel object, v_2 previousModel) {
        // When the previous model is of another type, nothing can be diffed, so a full bind is
        // done instead.
        if (!(previousModel instanceof GroupAdminLockedEpoxyModel)) {
            L4(object);
            return;
        }
        GroupAdminLockedEpoxyModel that = (GroupAdminLockedEpoxyModel) previousModel;
        super.L4(object);
        // Only fields that differ from the previous model are pushed. The listener is re-set only
        // when its presence changes.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        if (loading_Boolean != that.loading_Boolean) {
            object.setLoading(loading_Boolean);
        }
        if (isAdmin_Boolean != that.isAdmin_Boolean) {
            object.updateLockedState(isAdmin_Boolean);
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Flags add 1 or 0. With every field false or null, the result is super.hashCode() times
        // 31^7 (27,512,614,111, which wraps on int overflow).
        result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result + 0;
        result = 31 * result + (onUnbindListener_EpoxyGeneratedModel != null ? 1 : 0);
        // always-empty slot
        result = 31 * result + 0;
        result = 31 * result + (isAdmin_Boolean ? 1 : 0);
        result = 31 * result + (loading_Boolean ? 1 : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GroupAdminLockedModelModel_{" +
                "isAdmin_Boolean=" + isAdmin_Boolean +
                ", loading_Boolean=" + loading_Boolean +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }
}
