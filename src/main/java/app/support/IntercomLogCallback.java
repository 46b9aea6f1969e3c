/*
 * Intercom status callback that ignores success and logs a failure's error message at debug level.
 */
package app.support;

import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;

class IntercomLogCallback implements IntercomStatusCallback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(IntercomError intercomError) {
        timber.log.Timber.d("IntercomError: " + intercomError.getErrorMessage());
    }

}
