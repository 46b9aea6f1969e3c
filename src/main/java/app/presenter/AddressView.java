/*
 * Contract that adds an address form and add or update calls, each taking six address strings.
 */
package app.presenter;

public interface AddressView extends BasePresenter {
  void showAddressForm();

  void addAddress(String city, String zone, String street, String area, String building, String apartment);

  void updateAddress(String city, String zone, String street, String area, String building, String apartment);
}
