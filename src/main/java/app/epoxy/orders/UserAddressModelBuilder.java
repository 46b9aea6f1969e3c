/*
 * Chainable setters for a user address row: its string key and the order's address.
 */
package app.epoxy.orders;

import com.prinelio.datasource.local.model.UserAddress;

public interface UserAddressModelBuilder {
    UserAddressModelBuilder id(CharSequence key);

    UserAddressModelBuilder setOrderAddress(UserAddress orderAddress);
}
