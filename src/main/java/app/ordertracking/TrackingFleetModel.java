/*
 * Epoxy model for the fleet card row in order tracking, built on FleetCardModel and drawn from
 * row_tracking_fleet. Its two setters store the order UUID and trip details, each after
 * onMutation, and return this so calls chain through TrackingFleetModelBuilder. Epoxy creates a
 * FleetCardHolder per view and calls handlePreBind and handlePostBind around each bind. It uses
 * equals and hashCode over tripDetails and orderUUID to decide whether the card needs rebinding.
 */
package app.ordertracking;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.order.TripDetails;

/**
 * A row displays the fleet details.
 *
 */
public class TrackingFleetModel extends FleetCardModel
    implements GeneratedModel<FleetCardModel.FleetCardHolder>, TrackingFleetModelBuilder {

  private OnModelBoundListener<TrackingFleetModel, FleetCardHolder> onBindListener;
  private OnModelVisibilityStateChangedListener<TrackingFleetModel, FleetCardHolder> onUnbindListener;

  @Override
  protected FleetCardHolder createNewHolder(ViewParent parent) {
    // The parent is ignored; every view gets a new FleetCardHolder built with no arguments.
    return new FleetCardHolder();
  }

  @Override
  public void handlePostBind(FleetCardModel.FleetCardHolder holder, int position) {
    // The optional bind listener gets this model, the holder and the position, and the check after
    // it still sees any change the listener makes.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder models, FleetCardModel.FleetCardHolder holder, int position) {
    // Fails if tripDetails, orderUUID or any other hashed value changed between addTo and this
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TrackingFleetModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public TrackingFleetModel id(long id) {
      super.id(id);
      return this;
  }

  @Override
  public TrackingFleetModel summary(CharSequence summary) {
      super.id(summary);
      return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec,
                                        FleetCardModel.FleetCardHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, FleetCardModel.FleetCardHolder holder) {
    if (onUnbindListener != null) {
      onUnbindListener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
      // Called after super.addTo so the debug record holds the model's values as added, for the
      // two bind hooks to compare against.
      addWithDebugValidation(controller);
  }

  @Override
  public TrackingFleetModel orderUuid(String orderUuid) {
    // onMutation runs before the write so a change to a model already added to a controller is
    // refused before any field changes.
    onMutation();
    this.orderUUID = orderUuid;
    return this;
  }

  @Override
  public TrackingFleetModel tripDetails(TripDetails tripDetails) {
    onMutation();
    this.tripDetails = tripDetails;
    return this;
  }

  @Override
  public void unbind(FleetCardModel.FleetCardHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_tracking_fleet;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)return true;
    if (!(o instanceof TrackingFleetModel)) return false;
    if (!super.equals(o)) return false;

    TrackingFleetModel that = (TrackingFleetModel) o;

    // Only the presence of each listener matters, so swapping one listener instance for another
    // leaves two models equal.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if (tripDetails != null ? !tripDetails.equals(that.tripDetails)
        : that.tripDetails != null) return false;
    if (orderUUID != null ? !orderUUID.equals(that.orderUUID)
        : that.orderUUID != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    // tripDetails and orderUUID enter last, in the order equals checks them; a null field adds 0,
    // so with both null the result is 961 times the value reached after the listener steps.
    result = 31 * result + (tripDetails != null ? tripDetails.hashCode() : 0);
    result = 31 * result + (orderUUID != null ? orderUUID.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TrackingFleetModel_{"
        + "tripDetails=" + tripDetails
        + ", orderUUID=" + orderUUID
        + "}" + super.toString();
  }

}
