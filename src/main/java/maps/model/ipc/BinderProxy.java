package maps.model.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder proxy objects.
 */
public class BinderProxy implements IInterface {
    /**
     * Every transaction of this proxy goes through this binder, whether it is remote or
     * in-process.
     */
    private final IBinder binder;
    private final String descriptor;

    protected BinderProxy(IBinder iBinder, String interfaceDescriptor) {
        this.binder = iBinder;
        this.descriptor = interfaceDescriptor;
    }

    /**
     * @return the IBinder associated with this Proxy.
     */
    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Every request starts with the interface token, so the receiving stub's enforceInterface
     * check accepts it. Callers append their arguments after it.
     */
    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Performs an API method that returns void by sending a request Parcel and reading
     * the response Parcel.
     *
     * @param methodId transaction code passed through to {@link android.os.IBinder#transact} method
     *                 (the actual method ID of this API method)
     * @param parcel   Parcel with request headers and data to send; should be acquired with
     *                 {@link #createRequestParcel} and released by this method
     */
    protected final void transactVoid(int methodId,
                                      Parcel parcel) throws RemoteException {
        // Both parcels are recycled on every path, so the caller must not touch the request parcel
        // after this call.
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(methodId, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    /**
     * Performs an API method that returns a result by sending a request Parcel and reading
     * the response Parcel.
     *
     * @param methodId transaction code passed through to {@link android.os.IBinder#transact} method
     *                 (the actual method ID of this API method)
     * @param parcel   Parcel with request headers and data to send; should be acquired with
     *                 {@link #createRequestParcel} and released by this method
     * @return the result Parcel read back from the transaction
     */
    protected final Parcel transactForResult(int methodId,
                                             Parcel parcel) throws RemoteException {
        // On success the caller owns the returned parcel and must recycle it after reading. The
        // request parcel is recycled here on every path.
        Parcel result = Parcel.obtain();
        try {
            binder.transact(methodId, parcel, result, 0);
            // Rethrows any exception the remote side wrote, before the caller reads the result.
            result.readException();
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return result;
    }
}
