/*
 * View contract for an address list screen: it shows addresses or an empty state, marks a selected
 * address, toggles refreshing and closes itself, and also carries retry, loading and error hooks.
 */
package app.presenter;

import com.prinelio.datasource.local.model.UserAddress;

import java.util.List;

import app.deeplink.RetryView;

/**
 * Extends BasePresenter as well as the view contract.
 */
public interface AddressListView2 extends LoadingErrorView, BasePresenter, RetryView {

    void showAddresses(List<UserAddress> items);

    void showNoAddresses();

    void showAddressSelected(UserAddress item);

    void setRefreshing2(boolean isRefreshing);

    void finish();
}
