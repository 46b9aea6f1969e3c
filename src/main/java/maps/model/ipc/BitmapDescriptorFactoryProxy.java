/*
 * Client-side IBitmapDescriptorFactory: each method writes the interface token and its argument,
 * sends a transaction (code 6 for a Bitmap, 1 for a resource id) and reads back a strong binder as
 * an ObjectWrapper.
 */
package maps.model.ipc;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public final class BitmapDescriptorFactoryProxy extends BinderProxy implements IBitmapDescriptorFactory {
    BitmapDescriptorFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final ObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.write(parcel, bitmap);
        // parcel now refers to the reply; transactForResult leaves it to the caller, so it is
        // recycled after the binder is read.
        parcel = this.transactForResult(6, parcel);
        ObjectWrapper value = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return value;
    }

    @Override
    public final ObjectWrapper fromResourceId(int i) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        parcel.writeInt(i);
        parcel = this.transactForResult(1, parcel);
        ObjectWrapper value = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return value;
    }
}
