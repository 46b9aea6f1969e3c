/*
 * Epoxy model for a shimmer placeholder that adds state checks and optional bind and visibility
 * listeners to ShimmerModel and supplies the shimmer_dish_tag_v4 layout. addTo records the model's
 * state once it is in a controller, and the pre-bind and post-bind hooks compare against that
 * record. The class has no data setters of its own, so equality and hashing add only whether each
 * listener is present to the superclass result.
 */
package app.epoxy.items;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

public class ShimmerSoldeDorModel extends ShimmerModel
    implements GeneratedModel<ViewBindingHolder>, IdSetter {
  /**
   * Called after every bind; when null, handlePostBind only runs the state check.
   */
  private OnModelBoundListener<ShimmerSoldeDorModel, ViewBindingHolder> bindCallback;

  private OnModelVisibilityStateChangedListener<ShimmerSoldeDorModel, ViewBindingHolder> visibilityCallback;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (bindCallback != null) {
      bindCallback.onModelBound(this, object, position);
    }
    // Placed after the listener so any change the listener makes is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShimmerSoldeDorModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // super.addTo puts the model in the controller first; the hash is then recorded for later
    // validation.
    addWithDebugValidation(holder);
  }

  @Override
  public ShimmerSoldeDorModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int totalWidth, int totalHeight,
      ViewBindingHolder holder) {
    super.onVisibilityChanged(x, y, totalWidth, totalHeight, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, ViewBindingHolder holder) {
    if (visibilityCallback != null) {
      // The user listener runs before the superclass reacts to the state change.
      visibilityCallback.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.shimmer_dish_tag_v4;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShimmerSoldeDorModel)) return false;
    if (!super.equals(o)) return false;
    ShimmerSoldeDorModel that = (ShimmerSoldeDorModel) o;
    if ((bindCallback == null) != (that.bindCallback == null)) {
      return false;
    }
    if ((visibilityCallback == null) != (that.visibilityCallback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With a super hash of 0 and no listeners, every step adds 0 and the result stays 0; with only
    // bindCallback set it is 1, then 31, 961 and 29791.
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityCallback != null ? 1 : 0);
    result = 31 * result + 0;
    return result;
  }

  @Override
  public String toString() {
    return "ShimmerSoldeDorModel_{}" + super.toString();
  }
}
