package app.basket4;

import android.view.View;

/**
 * Chainable setters for an order summary row. Each returns the builder, so the flags, listeners
 * and summary type are set in one chain before the model is added.
 */
public interface OrderSummaryModelBuilder {
  OrderSummaryModelBuilder setKey(CharSequence key);

  OrderSummaryModelBuilder setOnInfoClickListener(View.OnClickListener onInfoClickListener);

  OrderSummaryModelBuilder setOnEditClickListener(View.OnClickListener onEditClickListener);

  OrderSummaryModelBuilder setOnApplyClickListener(View.OnClickListener onApplyClickListener);

  OrderSummaryModelBuilder setShowDelivery(boolean showDelivery);

  OrderSummaryModelBuilder setShowTip(boolean showTip);

  OrderSummaryModelBuilder setShowBreakdown(boolean showBreakdown);

  OrderSummaryModelBuilder setShowDivider(boolean showDivider);

  OrderSummaryModelBuilder setShowTotal(boolean showTotal);

  OrderSummaryModelBuilder setSummaryType(BasketItemViewData type);

  OrderSummaryModelBuilder setEnabled(boolean enabled);

  OrderSummaryModelBuilder setExpanded(boolean expanded);

  OrderSummaryModelBuilder setHighlighted(boolean highlighted);

}
