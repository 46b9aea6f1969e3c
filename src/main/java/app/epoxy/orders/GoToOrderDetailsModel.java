/*
 * Describes one Epoxy list row that inflates row_order_tracking_go_to_order and carries a Kotlin
 * click callback. A controller sets the callback and id through the builder methods and then calls
 * addTo, which records the model's state at that moment. Epoxy then creates a
 * GoToOrderDetailsHolder and calls handlePreBind before binding and handlePostBind after it. Both
 * hooks compare the model against the recorded state, so every setter must run before addTo.
 * equals and hashCode feed that comparison, and they only see whether a click callback is present.
 */
package app.epoxy.orders;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;


public class GoToOrderDetailsModel extends BaseGoToOrderDetailsModel
                               implements GeneratedModel<GoToOrderDetailsHolder>, GoToOrderDetailsModelBuilder {
  /**
   * When non-null, handlePostBind notifies this with the holder and position; equals and hashCode
   * count only whether it is set.
   */
  private OnModelBoundListener<GoToOrderDetailsModel, GoToOrderDetailsHolder> boundListener;
  /**
   * When non-null, onVisibilityStateChanged calls this before the base class handles the change.
   */
  private OnModelVisibilityStateChangedListener<GoToOrderDetailsModel, GoToOrderDetailsHolder> unboundListener;

  @Override
  protected GoToOrderDetailsHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; the holder gets its views when Epoxy binds it to the inflated
    // layout.
    return new GoToOrderDetailsHolder();
  }

  @Override
  public GoToOrderDetailsModel setClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> clickListener) {
    // onMutation runs before the write so that a change made after the model was added can be
    // reported instead of showing up unnoticed.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePostBind(GoToOrderDetailsHolder object, int index) {
    if (boundListener != null) {
      // The listener runs before the state check, so a listener that alters this model during bind
      // makes that check fail.
      boundListener.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, GoToOrderDetailsHolder holder,
      int position) {
    // Catches changes made between addTo and the first bind, comparing against the state recorded
    // when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GoToOrderDetailsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GoToOrderDetailsModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight, GoToOrderDetailsHolder object) {
    super.onVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int height, GoToOrderDetailsHolder object) {
    if (unboundListener != null) {
      // The listener sees the new state before the base class reacts to it.
      unboundListener.onVisibilityStateChanged(this, object, height);
    }
    super.onVisibilityStateChanged(height, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The controller registration runs first, then debug validation takes its snapshot of this
    // model's hash for the later bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(GoToOrderDetailsHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_order_tracking_go_to_order;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GoToOrderDetailsModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GoToOrderDetailsModel that = (GoToOrderDetailsModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // Only null versus non-null is compared, so replacing one click lambda with another keeps two
    // models equal and does not count as a change.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0; // unused listener slot
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + 0; // unused listener slot
    // Matches equals: a present callback adds 1 whatever lambda it is, so the hash stays the same
    // when the callback is replaced.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // No fields of its own are printed; the base class's text follows the empty braces.
    return "GoToOrderDetailsModel_{"
        + "}"
        + super.toString();
  }
}
