/*
 * Stand-in for the PayFort SDK's callback manager type (see FortSdk): the app's activities hand it
 * their activity results; FortCallback, in the app's tree, keeps the callbacks.
 */
package com.lannotix.fortpaymentsdk.callbacks;

import android.content.Intent;

public interface FortCallBackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static FortCallBackManager create() {
            return new FortCallback();
        }
    }
}
