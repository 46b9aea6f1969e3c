/*
 * Epoxy model that builds a PlaceholderView in code instead of inflating a layout, and spans the
 * full width of a grid row. No view state is bound beyond what EpoxyModel does, so equality rests
 * on the superclass plus whether the bound and visibility listeners are set. setOnBindListener
 * calls onMutation before storing its listener. The hash recorded in addTo is re-checked around
 * each bind, so a listener set after the model joins a controller is caught as a change.
 */
package app.epoxy.models;

import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class LoadingMoreEmptyViewModel extends EpoxyModel<PlaceholderView>
    implements GeneratedModel<PlaceholderView>, ListingModelBuilder {
  private OnModelBoundListener<LoadingMoreEmptyViewModel, PlaceholderView> boundListener;

  private OnModelVisibilityStateChangedListener<LoadingMoreEmptyViewModel, PlaceholderView> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    // Throws because buildView creates the view, and getViewType below is overridden so Epoxy does
    // not need a layout id from here.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // A fixed type of 0 replaces the layout-derived type, which would reach the throwing
    // getDefaultLayout.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full count makes the view cover the whole row, for example 3 of 3 spans.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoadingMoreEmptyViewModel)) return false;
    if (!super.equals(o)) return false;
    LoadingMoreEmptyViewModel that = (LoadingMoreEmptyViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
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
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    return result;
  }

  @Override
  public void bind(PlaceholderView object) {
    super.bind(object);
  }

  @Override
  public void bind(PlaceholderView object, EpoxyModel previousModel) {
    // Both branches end in a plain bind, so diffing against the previous model changes nothing in
    // how the view is set up.
    if (!(previousModel instanceof LoadingMoreEmptyViewModel)) {
      bind(object);
      return;
    }
    LoadingMoreEmptyViewModel that = (LoadingMoreEmptyViewModel) previousModel;
    super.bind(object);
  }

  @Override
  public PlaceholderView buildView(ViewGroup parent) {
    Context context = parent.getContext();
    PlaceholderView view = new PlaceholderView(context);
    // The view fills its parent's width and takes only the height its content needs.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(PlaceholderView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes this model during bind fails the
    // check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PlaceholderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    return "LoadingMoreEmptyViewModel_{}" + super.toString();
  }

  @Override
  public LoadingMoreEmptyViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingMoreEmptyViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadingMoreEmptyViewModel setOnBindListener(
      OnModelBoundListener<LoadingMoreEmptyViewModel, PlaceholderView> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, PlaceholderView object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, PlaceholderView object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(PlaceholderView object) {
    super.unbind(object);
  }
}
