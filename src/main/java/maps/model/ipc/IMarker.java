/*
 * Binder interface for a map marker: position get and set, z-index, icon setting with a nullable
 * wrapper, and comparison with another marker across the binder.
 */
package maps.model.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import javax.annotation.Nullable;

import dynamic.ObjectWrapper;

public interface IMarker extends IInterface {
    void setPosition(LatLng latLng) throws RemoteException;

    LatLng getPosition() throws RemoteException;

    int getZIndex() throws RemoteException;

    boolean equalsMarker(IMarker iMarker) throws RemoteException;

    void setIcon(@Nullable ObjectWrapper objectWrapper) throws RemoteException;
}
