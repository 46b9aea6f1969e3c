/*
 * Chainable setup a controller uses for an extra item row: details text, price, quantity and an id
 * built from one or more keys.
 */
package app.epoxy.orders;

import android.text.SpannableStringBuilder;

public interface OrderItemExtraModelBuilder {
    OrderItemExtraModelBuilder setItemDetails(SpannableStringBuilder itemDetails);

    OrderItemExtraModelBuilder setItemPrice(double itemPrice);

    OrderItemExtraModelBuilder id(CharSequence key, CharSequence... otherKeys);

    OrderItemExtraModelBuilder setQuantity(int quantity);
}
