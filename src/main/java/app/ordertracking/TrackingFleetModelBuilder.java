package app.ordertracking;

import com.prinelio.datasource.remote.model.order.TripDetails;

/**
 * Builder interface for {@link TrackingFleetModel}
 * @see TrackingFleetModel
 */
public interface TrackingFleetModelBuilder {

  /**
   * @return
   * 		Current builder
   */
  TrackingFleetModelBuilder tripDetails(TripDetails tripDetails);

  /**
   * @return
   * 		Current builder
   */
  TrackingFleetModelBuilder summary(CharSequence summary);

  /**
   * Identifies the tracking order
   * @return
   * 		Current builder
   */
  TrackingFleetModelBuilder orderUuid(String orderUuid);
}
