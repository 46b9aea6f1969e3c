/*
 * Stand-in for the Facebook SDK's callback manager (Facebook sign-in is not rebuilt here): it
 * routes nothing, as no Facebook login screen ever returns a result.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
