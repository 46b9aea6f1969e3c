/*
 * Epoxy model for an empty-group row whose InflatedClickLayout view is built in code rather than
 * inflated, so getDefaultLayout throws and buildView supplies a full-width, wrap-height view. The
 * only bound state is a click listener: setClickListener stores it after onMutation, bind pushes
 * it to the view, the diff-aware bind pushes it only when its presence changed, and unbind clears
 * it. The row spans every column of a grid.
 */
package app.basket4;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class GroupEmptyStateModel extends EpoxyModel<InflatedClickLayout> implements GroupEmptyStateModelBuilder, GeneratedModel<InflatedClickLayout> {
  /**
   * Starts null, so a model whose listener is never set binds a view with no click handler.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    // Any path that asks for a layout resource fails loudly; views for this model must come from
    // buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }


  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning the full spanCount makes the row fill a whole grid line, for example 3 of 3
    // columns.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // A constant view type rather than one derived from a layout id, which this model lacks.
    return 0;
  }

  private OnModelBoundListener<GroupEmptyStateModel, InflatedClickLayout> onBindListener;
  private OnModelVisibilityStateChangedListener<GroupEmptyStateModel, InflatedClickLayout> onVisibilityListener;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GroupEmptyStateModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GroupEmptyStateModel that = (GroupEmptyStateModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // Only null-ness is compared, so two models with different non-null listeners are treated as
    // equal for diffing.
    if ((clickListener == null) != (that.clickListener == null)) {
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
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public void bind(InflatedClickLayout view) {
    super.bind(view);
    view.setClickListener(clickListener);
  }

  @Override
  public void bind(InflatedClickLayout view, EpoxyModel previouslyBoundModel) {
    // Without a previous model of this type there is nothing to diff against, so a full bind is
    // done.
    if (!(previouslyBoundModel instanceof GroupEmptyStateModel)) {
      bind(view);
      return;
    }
    GroupEmptyStateModel that = (GroupEmptyStateModel) previouslyBoundModel;
    super.bind(view);
    // The listener is sent again only if it went from set to unset or back; a change from one
    // non-null listener to another is not pushed here.
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
  }

  @Override
  public InflatedClickLayout buildView(ViewGroup parent) {
    InflatedClickLayout inflatedClickLayout = new InflatedClickLayout(parent.getContext());
    // MarginLayoutParams with MATCH_PARENT width and WRAP_CONTENT height give the row full width
    // and a height set by its content.
    inflatedClickLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return inflatedClickLayout;
  }

  @Override
  public GroupEmptyStateModel setClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void unbind(InflatedClickLayout view) {
    super.unbind(view);
    // Clearing the listener keeps a recycled view from firing the old model's handler.
    view.setClickListener(null);
  }

  @Override
  public void handlePostBind(final InflatedClickLayout holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "GroupEmptyStateModelModel_{"
        + "clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, InflatedClickLayout holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GroupEmptyStateModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupEmptyStateModel setKey(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, InflatedClickLayout view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, InflatedClickLayout view) {
    if (onVisibilityListener != null) {
      onVisibilityListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }
}
