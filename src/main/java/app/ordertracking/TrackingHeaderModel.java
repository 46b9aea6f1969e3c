/*
 * Epoxy model for the header row of order tracking that shows status and driver details, extending
 * OrderTrackingStatusModel with row_tracking_header as its layout. state and driverName are set
 * through chained builder calls, each preceded by onMutation so Epoxy can refuse edits after the
 * model is added. addTo then records the model for debug validation, and the bind hooks check it
 * against that record. equals and hashCode over state and driverName tell Epoxy when the header
 * must be rebound.
 */
package app.ordertracking;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState;

/**
 * A header row displays status & driver details.
 *
 */
public class TrackingHeaderModel extends OrderTrackingStatusModel
    implements GeneratedModel<OrderTrackingStatusModel.Holder>, TrackingHeaderModelBuilder {

  private OnModelBoundListener<TrackingHeaderModel, OrderTrackingStatusModel.Holder> onBindListener;
  private OnModelVisibilityStateChangedListener<TrackingHeaderModel, OrderTrackingStatusModel.Holder> onUnbindListener;

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // Every new view gets its own Holder; the parent view is not consulted.
    return new Holder();
  }

  @Override
  public void handlePostBind(OrderTrackingStatusModel.Holder holder, int position) {
    // Notifies the bind listener, if one is set, and only then runs the check, so edits made while
    // binding are reported with this position.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder models, OrderTrackingStatusModel.Holder holder, int position) {
    // Reports a model edited between addTo and binding, before the bind itself takes place.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TrackingHeaderModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public TrackingHeaderModel id(long id) {
      super.id(id);
      return this;
  }

  @Override
  public TrackingHeaderModel summary(CharSequence summary) {
      super.id(summary);
      return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec,
                                        OrderTrackingStatusModel.Holder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
      // Follows super.addTo, so the recorded values are those the model had when it joined the
      // controller.
      addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int position, OrderTrackingStatusModel.Holder holder) {
    if (onUnbindListener != null) {
      onUnbindListener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public TrackingHeaderModel state(OrderTrackingUiState state) {
    // Replaces the whole OrderTrackingUiState; a null is stored as given and later compares equal
    // only to another null state.
    onMutation();
    this.state = state;
    return this;
  }

  @Override
  public TrackingHeaderModel driverName(String driverName) {
    onMutation();
    this.driverName = driverName;
    return this;
  }

  @Override
  public void unbind(OrderTrackingStatusModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_tracking_header;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)return true;
    if (!(o instanceof TrackingHeaderModel)) return false;
    if (!super.equals(o)) return false;

    TrackingHeaderModel that = (TrackingHeaderModel) o;

    // Listener objects are not compared, only whether each is set, so rebuilding the header with
    // new listener instances does not by itself count as a change.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if (state != null ? !state.equals(that.state) : that.state != null) return false;
    if (driverName != null ? !driverName.equals(that.driverName)
        : that.driverName != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 when set and 0 when null: with super.hashCode() of 5, this gives 156 when
    // onBindListener is set and 155 when not.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (state != null ? state.hashCode() : 0);
    result = 31 * result + (driverName != null ? driverName.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TrackingHeaderModel_{"
        + "state=" + state
        + ", driverName=" + driverName
        + "}" + super.toString();
  }

}
