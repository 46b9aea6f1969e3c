/*
 * Stand-in for the Facebook SDK's exception type (the SDK is replaced by stand-ins here).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(Throwable throwable) {
        super(throwable);
    }
}
