/*
 * Routes activity results to callbacks registered per request code, kept in a companion-object map
 * shared by every FortCallback instance.
 */
package com.lannotix.fortpaymentsdk.callbacks

import android.content.Intent

class FortCallback:FortCallBackManager {
    companion object{
        private val callbacks = HashMap<Int,Callback>()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns false when no callback is registered for the code.
        return callbacks[requestCode]?.onActivityResult(requestCode,resultCode,data)?:false;
    }

    fun registerCallback(requestCode: Int, callback: Callback?) {
        callback ?: error("callback")
        callbacks[requestCode] = callback
    }

    interface Callback{
        fun onActivityResult(requestCode:Int,resultCode:Int,data: Intent?): Boolean
    }
}
