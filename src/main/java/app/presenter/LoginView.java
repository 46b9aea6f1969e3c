/*
 * User view that is told of a successful login with the user data and a flag, which LoginPresenter
 * always sets to false.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.user.UserData;

public interface LoginView extends UserView {

    void onLoginSuccess(UserData userData, boolean isRegistrationFlow);

}
