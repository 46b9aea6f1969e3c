/*
 * Chainable setters for the restaurant header row: its payment label, its order details and its
 * string id.
 */
package app.epoxy.orders;

import com.prinelio.datasource.remote.model.order.OrderDetails;

public interface RestaurantInfoHeaderModelBuilder {
    RestaurantInfoHeaderModelBuilder paymentLabel(String paymentLabel);

    RestaurantInfoHeaderModelBuilder setOrderDetails(OrderDetails orderDetails);

    RestaurantInfoHeaderModelBuilder id(CharSequence id);
}
