/*
 * Epoxy model for a locked-group row backed by a LockedGroupView that buildView creates in code,
 * with no layout resource. It carries no bound data of its own, so bind and unbind only defer to
 * EpoxyModel. Equality depends on the superclass state plus whether the bound and visibility
 * listeners are set. The row spans the full grid width and runs Epoxy's debug checks that the
 * model is not changed after being added.
 */
package app.basket4;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class GroupLockedModel extends EpoxyModel<LockedGroupView> implements GroupLockedModelBuilder, GeneratedModel<LockedGroupView> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that handlePreBind and handlePostBind later check against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    // The model has no layout resource, so buildView is the only way its view is made.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }


  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Full span: with a spanCount of 2 the row takes both columns.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  private OnModelBoundListener<GroupLockedModel, LockedGroupView> onBindListener;
  private OnModelVisibilityStateChangedListener<GroupLockedModel, LockedGroupView> onVisibilityListener;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GroupLockedModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GroupLockedModel that = (GroupLockedModel) o;
    // Listeners count only as present or absent, so equal superclass state plus matching presence
    // makes two models equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener != null ? 1 : 0);
    // listener slots without a field count as 0
    _result = 31 * _result + 0;
    _result = 31 * _result + (onVisibilityListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    return _result;
  }

  @Override
  public void bind(LockedGroupView view) {
    super.bind(view);
  }

  @Override
  public void bind(LockedGroupView view, EpoxyModel previouslyBoundModel) {
    // A previous model of another type leads to a plain bind. With one of this type there are no
    // fields to diff, so both paths end in super.bind.
    if (!(previouslyBoundModel instanceof GroupLockedModel)) {
      bind(view);
      return;
    }
    GroupLockedModel that = (GroupLockedModel) previouslyBoundModel;
    super.bind(view);
  }

  @Override
  public LockedGroupView buildView(ViewGroup parent) {
    LockedGroupView lockedGroupView = new LockedGroupView(parent.getContext());
    // Width matches the parent and height wraps the content.
    lockedGroupView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return lockedGroupView;
  }

  @Override
  public void unbind(LockedGroupView view) {
    super.unbind(view);
  }

  @Override
  public void handlePostBind(final LockedGroupView holder, int position) {
    if (onBindListener != null) {
      // The bound listener is called before the validation, so the check covers its effects on
      // hashed state.
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "GroupLockedModelModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, LockedGroupView holder, int position) {
    // Fails if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GroupLockedModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupLockedModel setKey(CharSequence key) {
    // EpoxyModel.id(CharSequence) hashes the key into a numeric id.
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LockedGroupView view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LockedGroupView view) {
    if (onVisibilityListener != null) {
      onVisibilityListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }
}
