/*
 * Binder interface whose two calls each return an ObjectWrapper, made from a Bitmap or from a
 * resource id.
 */
package maps.model.ipc;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface IBitmapDescriptorFactory extends IInterface {
    ObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException;

    ObjectWrapper fromResourceId(int i) throws RemoteException;
}
