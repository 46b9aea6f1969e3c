package app.ordertracking;

import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState;

/**
 * Builder interface for {@link EstimatedArrivalModel}
 * @see EstimatedArrivalModel
 */
public interface EstimatedArrivalModelBuilder {

  EstimatedArrivalModelBuilder id(CharSequence id);

  /**
   * Order tracking state data
   * @see OrderTrackingUiState.OrderStateData
   * @return
   * 		Current builder
   */
  EstimatedArrivalModelBuilder orderState(OrderTrackingUiState.OrderStateData orderState);

  /**
   * @return
   * 		Current builder
   */
  EstimatedArrivalModelBuilder summary(CharSequence summary);
}
