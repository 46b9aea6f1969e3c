/*
 * Base for the receiving side of a binder interface: it attaches itself as the local interface and
 * routes incoming transactions to dispatchTransaction.
 */
package maps.model.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Subclassed to implement stub objects.
 */
public class BinderStub extends Binder implements IInterface {
    protected BinderStub(String interfaceDescriptor) {
        this.attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int methodId, Parcel parcel, Parcel result, int flags) throws RemoteException {
        // Codes above 0x00ffffff lie outside the user call range, so Binder's own handling gets
        // them first; user codes must carry the matching interface token written by
        // BinderProxy.createRequestParcel, e.g. code 6 is checked, then dispatched.
        if (methodId > 0x00ffffff) {
            if (super.onTransact(methodId, parcel, result, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(methodId, parcel, result, flags);
    }

    // Expected to be overridden by subclasses that handle transactions.
    protected boolean dispatchTransaction(int methodId, Parcel parcel, Parcel result, int flags) throws RemoteException {
        throw null;
    }
}
