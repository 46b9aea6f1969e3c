/*
 * Client-side IMarker: every method writes the interface token, then its argument, and sends a
 * fixed code (setPosition 3, getPosition 4, equalsMarker 16, getZIndex 17, setIcon 18). Setters
 * use transactVoid, which recycles both parcels; getters use transactForResult and recycle the
 * reply after reading it.
 */
package maps.model.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;

public final class MarkerProxy extends BinderProxy implements IMarker {
    MarkerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelUtils.write(parcel, latLng);
        this.transactVoid(3, parcel);
    }

    @Override
    public final LatLng getPosition() throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        parcel = this.transactForResult(4, parcel);
        // The LatLng is read with its CREATOR after readException in transactForResult has
        // consumed the reply header.
        LatLng value = ParcelUtils.read(parcel, LatLng.CREATOR);
        parcel.recycle();
        return value;
    }

    @Override
    public final int getZIndex() throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        parcel = this.transactForResult(17, parcel);
        int _result = (parcel).readInt();
        parcel.recycle();
        return _result;
    }

    @Override
    public final boolean equalsMarker(IMarker iMarker) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelUtils.writeStrongInterface(parcel, iMarker);
        parcel = this.transactForResult(16, parcel);
        boolean bl = ParcelUtils.readBoolean(parcel);
        parcel.recycle();
        return bl;
    }

    @Override
    public final void setIcon(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        // A null icon is passed on to ParcelUtils.writeStrongInterface as is.
        ParcelUtils.writeStrongInterface(parcel, objectWrapper);
        this.transactVoid(18, parcel);
    }
}
