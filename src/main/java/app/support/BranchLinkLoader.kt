/*
 * Fires one of two SocialApi calls for a branch uuid on the IO scheduler without waiting for it.
 * Success is ignored and errors go to Logger.e. The returned Disposable is dropped, so callers
 * cannot cancel a call.
 */
package app.support

import app.config.source.SocialApi
import io.reactivex.schedulers.Schedulers
import logging.Logger

class BranchLinkLoader (private val commonApi:SocialApi) {
    fun loadBranch( branchUUID: String) {
        commonApi.callBranch(branchUUID).subscribeOn(Schedulers.io()).subscribe(
            {
               // completion needs no handling
               },
            Logger::e)
    }

    fun refreshBranch( branchUUID: String) {
        commonApi.viewBranchMap(branchUUID).subscribeOn(Schedulers.io()).subscribe(
            {
               // completion needs no handling
               },
            Logger::e)
    }
}
