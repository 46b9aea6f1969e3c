/*
 * View contract for a location-setting screen. It combines navigation calls (city selector,
 * location picker, account menu, home), display of the user and the chosen area and zone, a save
 * toggle, and several loading, message and error states.
 */
package app.presenter;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.user.UserData;

public interface LocationView extends LoadingErrorView {

    void setSaveEnabled(boolean b);

    void showCitySelector();

    void showLocationPicker();

    void showAccountMenu();

    void navigateHome();

    void showUser(UserData data);

    void setLocation(Area area, Zone zone);

    void showLoading();

    void showMessage(String locationNotSet);

    void showNoNetwork();

    void showLocationError();

    void hideDialog();

    void onCancel();
}
