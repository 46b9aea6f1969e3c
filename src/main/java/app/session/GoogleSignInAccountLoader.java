/*
 * A loader whose background work counts the API clients where q(this) returns true, then blocks
 * until that many permits arrive or 5 seconds pass. Each call to b() releases one permit. p()
 * drains leftover permits and then calls i(), so stale releases cannot satisfy a later wait.
 */
package app.session;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class GoogleSignInAccountLoader extends n3.a_2 implements ji.j_2 {

    private Semaphore semaphore = new Semaphore(0);
    private Set<com.google.android.gms.common.api.d_2> apiClients;
    public GoogleSignInAccountLoader(Context conext, Set<com.google.android.gms.common.api.d_2> apiClients) {
        super(conext);
        this.apiClients = apiClients;
    }

    private final Void waitForClients() {
        int numAcquired = 0;
        Iterator clientIterator = this.apiClients.iterator();
        while(clientIterator.hasNext()) {
            com.google.android.gms.common.api.d_2 client = (com.google.android.gms.common.api.d_2)clientIterator.next();
            if(client.q(this)) {
                ++numAcquired;
            }
        }
        try {
            // The boolean result is ignored, so the loader returns either way. With zero counted
            // clients, it returns at once. An interrupt is logged and the thread's interrupt flag
            // restored.
            semaphore.tryAcquire(numAcquired, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public final Object B() {
        return this.waitForClients();
    }

    @Override
    public final void b() {
        this.semaphore.release();
    }

    @Override
    protected final void p() {
        this.semaphore.drainPermits();
        this.i();
    }
}
