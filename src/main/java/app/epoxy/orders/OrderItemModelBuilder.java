/*
 * Chainable setup for a regular order item row: details text, price, int quantity, string item
 * quantity and an id made from one or more keys.
 */
package app.epoxy.orders;

import android.text.SpannableStringBuilder;

public interface OrderItemModelBuilder {
    OrderItemModelBuilder setItemDetails(SpannableStringBuilder itemDetails);

    OrderItemModelBuilder setItemPrice(double itemPrice);

    OrderItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

    OrderItemModelBuilder setQuantity(int quantity);

    OrderItemModelBuilder setItemQuantity(String itemQuantity);
}
