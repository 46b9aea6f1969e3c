/*
 * Rebuilds a SessionInfo by reading field headers until the parcel position reaches the end value
 * returned by the first reader call. Field id 1 gives the version code, 2 the session type and 3
 * the extras, matching SessionInfo.writeToParcel. Any other id goes to the default branch's reader
 * call. Fields that never appear leave 0, 0 and null, and the final call receives the end position
 * before the object is built.
 */
package app.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int expectedPos = SafeParcelReader.z(parcel);
        int sessionType = 0;
        int rpcVersion = 0;
        Bundle extras = null;

        while (parcel.dataPosition() < expectedPos) {
            int readSize = SafeParcelReader.q(parcel);
            switch (SafeParcelReader.i(readSize)) {
                case 1:
                    rpcVersion = SafeParcelReader.s(parcel, readSize);
                    break;
                case 2:
                    sessionType = SafeParcelReader.s(parcel, readSize);
                    break;
                case 3:
                    extras = SafeParcelReader.a(parcel, readSize);
                    break;
                default:
                    SafeParcelReader.y(parcel, readSize);
                    break;
            }
        }
        SafeParcelReader.h(parcel, expectedPos);
        return new SessionInfo(rpcVersion, sessionType, extras);
    }

    public final Object[] newArray(int size) {
        return new SessionInfo[size];
    }
}
