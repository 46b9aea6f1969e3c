/*
 * User view that is told of a successful registration with the resulting UserData.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.user.UserData;

public interface RegisterView extends UserView {
    void onRegisterSuccess(UserData userData);
}
