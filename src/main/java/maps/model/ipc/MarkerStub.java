/*
 * Receiving side of IMarker; asInterface gives null for a null binder, the local IMarker when the
 * binder lives in this process, and otherwise a MarkerProxy.
 */
package maps.model.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerStub extends BinderStub implements IMarker {
    public static IMarker asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (iInterface instanceof IMarker) {
            return (IMarker) iInterface;
        }
        return new MarkerProxy(iBinder);
    }

    protected MarkerStub() {
        super(null);
    }
}
