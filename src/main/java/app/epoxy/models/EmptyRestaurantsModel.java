/*
 * Epoxy model for an empty-restaurants row whose view, EmptyRestaurantsView, is built directly in
 * buildView. The row spans every column and uses a fixed view type, so no layout resource is ever
 * read. The model has no fields of its own beyond the optional bind and visibility listeners. A
 * controller adds it through addTo, which registers it for validation, and the bind hooks confirm
 * nothing changed since then.
 */
package app.epoxy.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

/**
 * The view is built in code in buildView, not inflated. Equality rests only on super and on whether the
 * listeners are set.
 */
public class EmptyRestaurantsModel extends EpoxyModel<EmptyRestaurantsView> implements com.airbnb.epoxy.GeneratedModel<EmptyRestaurantsView>, EmptyRestaurantsModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<EmptyRestaurantsModel, EmptyRestaurantsView> bindListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<EmptyRestaurantsModel, EmptyRestaurantsView> visibilityListener;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Registration follows super.addTo so the recorded state is that of the attached model, the
    // baseline for both bind checks.
    addWithDebugValidation(controller);
  }

  /**
   * No layout resource backs this model, because the view comes from buildView; so this always throws.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the full span count, so in a two-column grid it gets 2 and sits alone
    // on its line.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // A fixed view type means Epoxy does not derive one from the layout, which would reach
    // getDefaultLayout and throw.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmptyRestaurantsModel)) return false;
    if (!super.equals(o)) return false;
    EmptyRestaurantsModel that = (EmptyRestaurantsModel) o;
    // Only whether each listener is set matters, so any two instances without listeners are equal
    // when their parents are.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With no listeners the result is 923521 times the parent hash; each set listener adds 1
    // before one more multiplication by 31.
    result = 31 * result + (bindListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    return result;
  }

  @Override
  public void bind(EmptyRestaurantsView view) {
    super.bind(view);
  }

  /**
   * A previous model of another type falls back to bind. A same-type one goes straight to super.bind,
   * since this class has no fields to diff.
   */
  @Override
  public void bind(EmptyRestaurantsView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof EmptyRestaurantsModel)) {
      bind(view);
      return;
    }
    EmptyRestaurantsModel that = (EmptyRestaurantsModel) previousModel;
    super.bind(view);
  }

  @Override
  public EmptyRestaurantsView buildView(ViewGroup parent) {
    // The view uses the parent's context and MarginLayoutParams, with full width and wrap-content
    // height, so margins can be applied to it.
    EmptyRestaurantsView boundView = new EmptyRestaurantsView(parent.getContext());
    boundView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return boundView;
  }

  /**
   * The bind listener runs before validateStateHasNotChangedSinceAdded receives the bind-call message.
   */
  @Override
  public void handlePostBind(EmptyRestaurantsView view, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, EmptyRestaurantsView view, int position) {
    // Reports any state change made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    // The braces stay empty because the model has no fields to print.
    return "EmptyRestaurantsModelModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public EmptyRestaurantsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EmptyRestaurantsModel id(CharSequence idString) {
    super.id(idString);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EmptyRestaurantsView view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EmptyRestaurantsView view) {
    if (visibilityListener != null) {
      // The listener receives the new state before the parent's handling.
      visibilityListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void unbind(EmptyRestaurantsView view) {
    super.unbind(view);
  }
}
