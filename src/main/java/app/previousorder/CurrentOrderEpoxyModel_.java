/*
 * Epoxy model of one current-order row: the order's display data plus the tracking and share taps.
 * Each fluent setter calls onMutation before storing, so all of them must run before addTo. The
 * pre- and post-bind hooks then check that nothing changed after adding or during bind. addTo also
 * runs Epoxy's debug validation after the normal add.
 */
package app.previousorder;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.prinelio.app.R;

/**
 * Generated model of a current-order row. Listeners count in equals only by being set.
 */
public class CurrentOrderEpoxyModel_ extends CurrentOrderEpoxyModel implements GeneratedModel<CurrentOrderEpoxyHolder> {

  @Override
  protected CurrentOrderEpoxyHolder createNewHolder(ViewParent parent) {
    return new CurrentOrderEpoxyHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, CurrentOrderEpoxyHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CurrentOrderEpoxyHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_current_order;
  }

  @Override
  public CurrentOrderEpoxyModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public CurrentOrderEpoxyModel_ currentOrderData(CurrentOrderData currentOrderData) {
    onMutation();
    super.setCurrentOrderData(currentOrderData);
    return this;
  }

  public CurrentOrderEpoxyModel_ onOrderClickListener(View.OnClickListener onOrderClickListener) {
    onMutation();
    super.setOnOrderClickListener(onOrderClickListener);
    return this;
  }

  public CurrentOrderEpoxyModel_ onShareOrderClickListener(View.OnClickListener onShareOrderClickListener) {
    onMutation();
    super.setOnShareOrderClickListener(onShareOrderClickListener);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal without comparing any fields.
    if (o == this) {
      return true;
    }
    if (!(o instanceof CurrentOrderEpoxyModel_) || !super.equals(o)) {
      return false;
    }
    // Content counts through CurrentOrderData's own equals. MyOrdersFragment builds a new instance
    // on every rebuild, so value equality there decides whether the row rebinds.
    return getCurrentOrderData().equals(((CurrentOrderEpoxyModel_) o).getCurrentOrderData());
  }

  @Override
  public int hashCode() {
    // Hashes the same data that equals compares, so currentOrderData must be non-null.
    return 31 * super.hashCode() + getCurrentOrderData().hashCode();
  }
}
