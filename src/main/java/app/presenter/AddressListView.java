/*
 * View contract for an address screen: a presenter pushes address lists, single deletions, a
 * loading flag and an operation-finished signal through it.
 */
package app.presenter;

import com.prinelio.datasource.local.model.UserAddress;

import java.util.List;

public interface AddressListView extends LoadingErrorView {

  void showAddresses(List<UserAddress> addresses);

  void onAddressDeleted(UserAddress address);

  void setLoading5(boolean loading);

  void onOperationDone();
}
