/*
 * Epoxy model for the row shown when the user has no orders, holding the area name and the
 * discover tap. Each setter first calls onMutation, which rejects changes once the model is added
 * to a controller. The bind hooks check that the state still matches the one recorded when the
 * model was added.
 */
package app.previousorder;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.prinelio.app.R;

/**
 * Generated model of the no-orders row for the user's area.
 */
public class AreaEpoxyModel_ extends AreaEpoxyModel implements GeneratedModel<AreaEpoxyHolder> {

  @Override
  protected AreaEpoxyHolder createNewHolder(ViewParent parent) {
    return new AreaEpoxyHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, AreaEpoxyHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(AreaEpoxyHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_orders_area;
  }

  @Override
  public AreaEpoxyModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public AreaEpoxyModel_ area(String area) {
    onMutation();
    super.setArea(area);
    return this;
  }

  public AreaEpoxyModel_ onDiscoverClickListener(View.OnClickListener onDiscoverClickListener) {
    onMutation();
    super.setOnDiscoverClickListener(onDiscoverClickListener);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // getArea is dereferenced, so the area must be set and non-null before the model is compared
    // or hashed; MyOrdersFragment passes an empty string when none is known.
    return o instanceof AreaEpoxyModel_ && super.equals(o) && getArea().equals(((AreaEpoxyModel_) o).getArea());
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + getArea().hashCode();
  }
}
