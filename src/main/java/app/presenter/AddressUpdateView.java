/*
 * Presenter contract for updating an address together with the previously chosen one.
 */
package app.presenter;

import com.prinelio.datasource.local.model.UserAddress;

public interface AddressUpdateView extends BasePresenter{

  void updateAddress(UserAddress address,UserAddress previousAddress);
}
