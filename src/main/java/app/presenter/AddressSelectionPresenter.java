/*
 * Presenter contract for picking a saved address or starting to add a new one.
 */
package app.presenter;

import com.prinelio.datasource.local.model.UserAddress;

public interface AddressSelectionPresenter extends BasePresenter {

    void selectAddress(UserAddress item);

    void onAddAddressClicked();
}
