/*
 * Fluent builder contract for an order summary row: click listeners for the info, edit and apply
 * actions, display flags, a summary type and state flags, with each setter returning the builder
 * for chaining.
 */
package app.basket4;

import android.view.View;

public interface OrderSummaryModelBuilder {
  OrderSummaryModelBuilder key(CharSequence key);

  OrderSummaryModelBuilder onInfoClickListener(View.OnClickListener onInfoClickListener);

  OrderSummaryModelBuilder onEditClickListener(View.OnClickListener onEditClickListener);

  OrderSummaryModelBuilder onApplyClickListener(View.OnClickListener onApplyClickListener);

  OrderSummaryModelBuilder showDelivery(boolean showDelivery);

  OrderSummaryModelBuilder showTip(boolean showTip);

  OrderSummaryModelBuilder showBreakdown(boolean showBreakdown);

  OrderSummaryModelBuilder showDivider(boolean showDivider);

  OrderSummaryModelBuilder showTotal(boolean showTotal);

  /**
   * The summary type is given as a BasketItemViewData value.
   */
  OrderSummaryModelBuilder summaryType(BasketItemViewData type);

  OrderSummaryModelBuilder enabled(boolean enabled);

  OrderSummaryModelBuilder expanded(boolean expanded);

  OrderSummaryModelBuilder highlighted(boolean highlighted);

}
