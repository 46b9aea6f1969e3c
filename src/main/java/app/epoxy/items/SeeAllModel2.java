/*
 * Epoxy model for the see-all row, adding state checks and optional bind and visibility listeners
 * on top of SeeAllModel and supplying the row_see_all layout. Epoxy places it in a controller
 * through addTo, which records its state. handlePreBind and handlePostBind then confirm that the
 * state has not changed since then. setOnClick goes through onMutation, so it belongs before the
 * model is added. Equality and hashing combine the superclass result with whether each callback is
 * present.
 */
package app.epoxy.items;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SeeAllModel2 extends SeeAllModel
    implements GeneratedModel<ViewBindingHolder> {
  /**
   * Told after each bind with the model, holder and position; when null, handlePostBind only runs
   * the state check.
   */
  private OnModelBoundListener<SeeAllModel2, ViewBindingHolder> bindCallback;

  private OnModelVisibilityStateChangedListener<SeeAllModel2, ViewBindingHolder> visibilityCallback;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Runs after super.addTo so the model is already in the controller when its hash is recorded
    // for the later validate calls.
    addWithDebugValidation(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (bindCallback != null) {
      bindCallback.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that changes the model during bind is caught by this
    // check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int position) {
    // Catches changes made between addTo and binding, before any view is filled from the model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SeeAllModel2 id(long id) {
    super.id(id);
    return this;
  }

  public SeeAllModel2 setId(CharSequence id) {
    super.id(id);
    return this;
  }

  public SeeAllModel2 setOnClick(
      Function0<Unit> onSeeAllClicked) {
    onMutation();
    // The handler counts only by presence in equals and hashCode, so swapping one non-null lambda
    // for another leaves the model equal.
    this.onSeeAllClicked = onSeeAllClicked;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int totalWidth, int totalHeight,
      ViewBindingHolder holder) {
    super.onVisibilityChanged(x, y, totalWidth, totalHeight, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_see_all;
  }

  @Override
  public void onVisibilityStateChanged(int position, ViewBindingHolder holder) {
    if (visibilityCallback != null) {
      // The listener sees the new state before the superclass handles it.
      visibilityCallback.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SeeAllModel2)) return false;
    if (!super.equals(o)) return false;
    SeeAllModel2 that = (SeeAllModel2) o;
    if ((bindCallback == null) != (that.bindCallback == null)) {
      return false;
    }
    if ((visibilityCallback == null) != (that.visibilityCallback == null)) {
      return false;
    }
    if ((onSeeAllClicked == null) != (that.onSeeAllClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback adds 1 when present and 0 when absent: with a super hash of 0 and only
    // onSeeAllClicked set, the steps give 0, 0, 0, 0, then 31*0+1 = 1.
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onSeeAllClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SeeAllModel_{}" + super.toString();
  }
}
