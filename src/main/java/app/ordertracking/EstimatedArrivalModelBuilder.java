package app.ordertracking;

import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingState2;

/**
 * Builder interface for {@link EstimatedArrivalModel}
 * @see EstimatedArrivalModel
 */
public interface EstimatedArrivalModelBuilder {

  /**
   * Order tracking state data
   * @see OrderTrackingState2.OrderStateData
   * @return
   * 		Current builder
   */
  EstimatedArrivalModelBuilder orderState(OrderTrackingState2.OrderStateData orderState);

  /**
   * @return
   * 		Current builder
   */
  EstimatedArrivalModelBuilder summary(CharSequence summary);
}
