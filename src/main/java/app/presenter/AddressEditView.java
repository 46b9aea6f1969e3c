/*
 * View told when an address phone code has been sent and when the verified address has been saved,
 * plus loading and error callbacks.
 */
package app.presenter;

import com.prinelio.datasource.local.model.UserAddress;

public interface AddressEditView extends LoadingErrorView {

    void onPhoneVerificationSent();

    void onAddressSaved(UserAddress address);
}
