/*
 * Forwards the given client, together with its m() value, to SignInClientHelper.requestStatus,
 * passing false as the third argument.
 */
package app.session;

import com.google.android.gms.common.api.Status;

public final class PendingResultProvider implements ei.a_2 {
    @Override
    public final com.google.android.gms.common.api.e_2<Status> a(com.google.android.gms.common.api.d_2 client) {
        return SignInClientHelper.requestStatus(client, client.m(), false);
    }
}
