package app.ordertracking;

import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState;

/**
 * Builder interface for {@link TrackingHeaderModel}
 * @see TrackingHeaderModel
 */
public interface TrackingHeaderModelBuilder {

  TrackingHeaderModelBuilder id(CharSequence id);

  /**
   * @return
   * 		Current builder
   */
  TrackingHeaderModelBuilder state(OrderTrackingUiState state);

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
