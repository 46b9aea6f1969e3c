/*
 * Receiving side of IBitmapDescriptorFactory, plus asInterface, which turns a binder into that
 * interface.
 */
package maps.model.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryStub extends BinderStub implements IBitmapDescriptorFactory {
    public static IBitmapDescriptorFactory asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // A binder from this process returns the attached local object directly; otherwise calls
        // go through a proxy.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        if (iInterface instanceof IBitmapDescriptorFactory) {
            return (IBitmapDescriptorFactory) iInterface;
        }
        return new BitmapDescriptorFactoryProxy(iBinder);
    }

    protected BitmapDescriptorFactoryStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
