/*
 * Epoxy model that builds a NoOnlineOrderingView in code and lays it across the full width of a
 * grid row, with no fields of its own beyond bound and visibility listeners. Those listeners enter
 * equals and hashCode only as null or not null, so two instances with the same id and the same
 * listener presence are equal, and Epoxy will not rebind between them. addTo records the state
 * hash, and both bind hooks compare against it, throwing on any change since the model was added.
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

public class NoOnlineOrderingModel extends EpoxyModel<NoOnlineOrderingView>
    implements GeneratedModel<NoOnlineOrderingView>, NoOnlineOrderingModelBuilder {
  private OnModelBoundListener<NoOnlineOrderingModel, NoOnlineOrderingView> boundListener;

  private OnModelVisibilityStateChangedListener<NoOnlineOrderingModel, NoOnlineOrderingView> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    // Not needed for layout lookup: buildView supplies the view, and getViewType below does not
    // ask for a layout.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // A constant type 0 replaces a layout-derived one; every instance shares it, so Epoxy may
    // recycle one instance's view for another.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full span, so in a 2-span grid it returns 2.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NoOnlineOrderingModel)) return false;
    if (!super.equals(o)) return false;
    NoOnlineOrderingModel that = (NoOnlineOrderingModel) o;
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
  public void bind(NoOnlineOrderingView object) {
    super.bind(object);
  }

  @Override
  public void bind(NoOnlineOrderingView object, EpoxyModel previousModel) {
    // A previous model of another class falls back to a full bind; a previous
    // NoOnlineOrderingModel also ends in a plain bind, since there is no field to diff.
    if (!(previousModel instanceof NoOnlineOrderingModel)) {
      bind(object);
      return;
    }
    NoOnlineOrderingModel that = (NoOnlineOrderingModel) previousModel;
    super.bind(object);
  }

  @Override
  public NoOnlineOrderingView buildView(ViewGroup parent) {
    Context context = parent.getContext();
    NoOnlineOrderingView view = new NoOnlineOrderingView(context);
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(NoOnlineOrderingView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, NoOnlineOrderingView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    return "NoOnlineOrderingModelModel_{}" + super.toString();
  }

  @Override
  public NoOnlineOrderingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NoOnlineOrderingModel key(CharSequence key) {
    // Routes through id(CharSequence), which hashes the key into the long id; this satisfies the
    // single method of NoOnlineOrderingModelBuilder.
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, NoOnlineOrderingView object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, NoOnlineOrderingView object) {
    if (visibilityListener != null) {
      // A set visibility listener hears the state change before the superclass processes it.
      visibilityListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(NoOnlineOrderingView object) {
    super.unbind(object);
  }
}
