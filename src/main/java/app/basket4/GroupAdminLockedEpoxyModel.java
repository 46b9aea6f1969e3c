/*
 * Drives a GroupAdminLockedModel view in an Epoxy list from three values: the admin flag, the
 * loading flag and a click listener. The setters call onMutation() and store these values. bind
 * copies all three onto the view, while the two-argument bind compares against the previous model
 * and pushes only what changed. unbind clears the view's click listener. addTo, handlePreBind and
 * handlePostBind together check that the model is not changed after it is added, and that check
 * relies on hashCode covering the same values as equals.
 */
package app.basket4;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.layers.presentation.features.basket.v2.models.GroupAdminLockedModel;

/**
 * Epoxy model whose view is built in code (buildView), not inflated. It pushes the admin flag, the
 * loading flag and the click listener onto a GroupAdminLockedModel view.
 */
public class GroupAdminLockedEpoxyModel extends EpoxyModel<GroupAdminLockedModel>
        implements GeneratedModel<GroupAdminLockedModel>, GroupAdminLockedModelBuilder {
    /**
     * Run by handlePostBind after each bind. Only its null-ness counts in equals and hashCode.
     */
    private OnModelBoundListener<GroupAdminLockedEpoxyModel, GroupAdminLockedModel> onBindListener_EpoxyGeneratedModel;
    /**
     * Run by onVisibilityStateChanged, before the base handler.
     */
    private OnModelVisibilityStateChangedListener<GroupAdminLockedEpoxyModel, GroupAdminLockedModel> onUnbindListener_EpoxyGeneratedModel;
    /**
     * The defaults are not admin, not loading and no listener. bind pushes these to the view even
     * when no setter was called.
     */
    private boolean isAdmin_Boolean = false;
    private boolean loading_Boolean = false;
    private View.OnClickListener clickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController modelCallbacksBuilder) {
        super.addTo(modelCallbacksBuilder);
        // addTo must run first to add the model. addWithDebugValidation then records the hash that
        // handlePreBind and handlePostBind check.
        addWithDebugValidation(modelCallbacksBuilder);
    }

    @Override
    protected int getDefaultLayout() {
        // This always throws, because the view comes from buildView and this model has no layout
        // resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning spanCount makes the row fill every column of a grid, for example all 3 of 3.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        // No layout id can serve as the view type here, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelCallbacksBuilder, GroupAdminLockedModel object, int position) {
        // Fails before binding if a setter changed the model after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public GroupAdminLockedEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GroupAdminLockedEpoxyModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public GroupAdminLockedEpoxyModel setAdmin(boolean isAdmin) {
        // onMutation() comes before the write, as in the other two setters, so a change made after
        // addTo is caught.
        onMutation();
        this.isAdmin_Boolean = isAdmin;
        return this;
    }

    @Override
    public GroupAdminLockedEpoxyModel setLoading(boolean loading) {
        onMutation();
        this.loading_Boolean = loading;
        return this;
    }

    @Override
    public GroupAdminLockedEpoxyModel setOnClickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    @Override
    public GroupAdminLockedModel buildView(ViewGroup parent) {
        // Each call builds a new view in code. Its width fills the parent and its height wraps its
        // content.
        GroupAdminLockedModel view = new GroupAdminLockedModel(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(GroupAdminLockedModel object, int position) {
        OnModelBoundListener<GroupAdminLockedEpoxyModel, GroupAdminLockedModel> function = this.onBindListener_EpoxyGeneratedModel;
        if (function != null) {
            function.onModelBound(this, object, position);
        }
        // The bind listener runs before this check, so any change it makes to the model is caught
        // as well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityStateChanged(int position, GroupAdminLockedModel modelView) {
        OnModelVisibilityStateChangedListener<GroupAdminLockedEpoxyModel, GroupAdminLockedModel> function = this.onUnbindListener_EpoxyGeneratedModel;
        if (function != null) {
            // The listener is told before the base class handles the state change.
            function.onVisibilityStateChanged(this, modelView, position);
        }
        super.onVisibilityStateChanged(position, modelView);
    }

    @Override
    public void unbind(GroupAdminLockedModel object) {
        super.unbind(object);
        // Clearing the listener after super.unbind keeps a recycled view from calling the listener
        // of a model it no longer shows.
        object.setClickListener(null);
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthPx, int heightPx, GroupAdminLockedModel modelView) {
        super.onVisibilityChanged(width, height, widthPx, heightPx, modelView);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupAdminLockedEpoxyModel)) {
            return false;
        }
        // Fields of the base class are compared first.
        if (!super.equals(o)) {
            return false;
        }
        GroupAdminLockedEpoxyModel that = (GroupAdminLockedEpoxyModel) o;
        // Listeners compare only by being null or not, while both flags compare by value.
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
    public void bind(GroupAdminLockedModel object) {
        super.bind(object);
        // Every value is pushed each time, whatever the view showed before.
        object.setClickListener(clickListener_OnClickListener);
        object.setLoading(loading_Boolean);
        object.updateLockedState(isAdmin_Boolean);
    }

    @Override
    public void bind(GroupAdminLockedModel object, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to diff against, so the full bind runs
        // instead.
        if (!(previousModel instanceof GroupAdminLockedEpoxyModel)) {
            bind(object);
            return;
        }
        GroupAdminLockedEpoxyModel that = (GroupAdminLockedEpoxyModel) previousModel;
        super.bind(object);
        // The listener counts as changed only when it moves between null and non-null. A previous
        // null with a listener now set pushes it, but two different non-null listeners push
        // nothing.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        if (loading_Boolean != that.loading_Boolean) {
            object.setLoading(loading_Boolean);
        }
        // For example, a previous admin value of false and a current value of true calls
        // updateLockedState(true). Equal flags skip the call.
        if (isAdmin_Boolean != that.isAdmin_Boolean) {
            object.updateLockedState(isAdmin_Boolean);
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // This mirrors equals: listeners add 1 when set, and the flags add 1 when true. With a
        // base hash of 0, admin true, loading false and a click listener set, the steps give 0, 0,
        // 0, 0, then 1, then 31, then 962.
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
        // Prints the three values pushed to the view, followed by the base class text.
        return "GroupAdminLockedModelModel_{" +
                "isAdmin_Boolean=" + isAdmin_Boolean +
                ", loading_Boolean=" + loading_Boolean +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }
}
