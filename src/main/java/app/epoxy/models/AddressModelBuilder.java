/*
 * Fluent builder contract for an address row: an id, the UserAddress shown and an address-click
 * callback.
 */
package app.epoxy.models;

import com.prinelio.datasource.local.model.UserAddress;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface AddressModelBuilder {
  AddressModelBuilder setOnAddressClick(
      Function0<Unit> onAddressClicked);

  AddressModelBuilder id(long id);

  AddressModelBuilder address(UserAddress address);
}
