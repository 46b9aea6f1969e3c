package app.ordertracking;

import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingState2;

/**
 * Builder interface for {@link TrackingHeaderModel}
 * @see TrackingHeaderModel
 */
public interface TrackingHeaderModelBuilder {

  /**
   * @return
   * 		Current builder
   */
  TrackingHeaderModelBuilder state(OrderTrackingState2 state);

  /**
   * @return
   * 		Current builder
   */
  TrackingHeaderModelBuilder summary(CharSequence summary);

  /**
   * @return
   * 		Current builder
   */
  TrackingHeaderModelBuilder driverName(String driverName);
}
