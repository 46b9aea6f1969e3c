/* Stand-in for the Intercom SDK's error (see Intercom). */
package io.intercom.android.sdk;

public final class IntercomError {
    private final String errorMessage;

    IntercomError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
