/*
 * Both callbacks throw UnsupportedOperationException, so a subclass must override whichever of l1
 * or R0 it expects to be called.
 */
package app.session;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInCallbacksStub extends BaseSignInCallbacks {
    public void l1(GoogleSignInAccount account, Status status) throws RemoteException {

        throw new UnsupportedOperationException();
    }

    @Override
    public void R0(Status status) throws RemoteException {

        throw new UnsupportedOperationException();
    }

}
