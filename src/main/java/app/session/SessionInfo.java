/*
 * A Parcelable holding a version code, a session type and an extras Bundle. writeToParcel stores
 * them as fields 1, 2 and 3, the same ids SessionInfoCreator reads them by.
 */
package app.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SessionInfo extends li.a_2 {

    public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionInfoCreator();
    final int versionCode;
    private int sessionType;
    private Bundle extras;

    SessionInfo(int versionCode, int sessionType, Bundle extras) {
        this.versionCode = versionCode;
        this.sessionType = sessionType;
        this.extras = extras;
    }

    public int getSessionType() {
        return sessionType;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value from the opening call is handed to the closing call at the end, so the three
        // fields are written between them.
        int saveState = li.b_2.a(dest);
        li.b_2.l(dest, 1, versionCode);
        li.b_2.l(dest, 2, getSessionType());
        li.b_2.e(dest, 3, extras, false);
        li.b_2.b(dest, saveState);
    }
}
