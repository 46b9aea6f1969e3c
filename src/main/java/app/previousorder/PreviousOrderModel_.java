/*
 * Epoxy model of one past-order row: display data, reorder button state, a search-query value, and
 * taps for details, reorder and share. Every setter calls onMutation, so each must run before
 * addTo. The bind hooks check that the state recorded at add time is still intact.
 */
package app.previousorder;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.prinelio.app.R;

import java.util.Objects;

/**
 * Generated model of a past-order row. Listeners count in equals only by being set.
 */
public class PreviousOrderModel_ extends PreviousOrderModel implements GeneratedModel<PreviousOrderHolder> {

  @Override
  protected PreviousOrderHolder createNewHolder(ViewParent parent) {
    return new PreviousOrderHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, PreviousOrderHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(PreviousOrderHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_previous_order;
  }

  @Override
  public PreviousOrderModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public PreviousOrderModel_ previousOrderData(PreviousOrderData previousOrderData) {
    onMutation();
    super.setPreviousOrderData(previousOrderData);
    return this;
  }

  public PreviousOrderModel_ reorderButtonState(ReorderButtonState reorderButtonState) {
    onMutation();
    super.setReorderButtonState(reorderButtonState);
    return this;
  }

  /**
   * Null is allowed here; MyOrdersFragment passes the state's first visible sharable order UUID.
   */
  public PreviousOrderModel_ searchQuery(String searchQuery) {
    onMutation();
    super.setSearchQuery(searchQuery);
    return this;
  }

  public PreviousOrderModel_ onOrderClickListener(View.OnClickListener onOrderClickListener) {
    onMutation();
    super.setOnOrderClickListener(onOrderClickListener);
    return this;
  }

  public PreviousOrderModel_ onReorderClickListener(View.OnClickListener onReorderClickListener) {
    onMutation();
    super.setOnReorderClickListener(onReorderClickListener);
    return this;
  }

  public PreviousOrderModel_ onShareOrderClickListener(View.OnClickListener onShareOrderClickListener) {
    onMutation();
    super.setOnShareOrderClickListener(onShareOrderClickListener);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PreviousOrderModel_) || !super.equals(o)) {
      return false;
    }
    PreviousOrderModel_ that = (PreviousOrderModel_) o;
    // The enum state compares by identity, and the query goes through Objects.equals because it
    // may be null; a change in any of the three makes the row rebind.
    return getPreviousOrderData().equals(that.getPreviousOrderData())
        && getReorderButtonState() == that.getReorderButtonState()
        && Objects.equals(getSearchQuery(), that.getSearchQuery());
  }

  @Override
  public int hashCode() {
    // Leaves the query out, yet models that are equal by equals still hash equal, since the hash
    // uses only fields equals also compares. Data and button state must be non-null.
    return 31 * (31 * super.hashCode() + getPreviousOrderData().hashCode()) + getReorderButtonState().hashCode();
  }
}
