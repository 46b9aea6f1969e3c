package app.support

import app.config.source.SocialApi

class BranchLinkLoader (private val commonApi:SocialApi) {
    /**
     * The result is ignored and only errors reach the second callback. refreshBranch works the
     * same way.
     */
    fun loadBranch( branchUUID: String) {
        commonApi.callBranch(branchUUID).E(ct.a_2.c()).C(
            {
               // completion needs no handling
               },
            vy.a_2::e)
    }

    fun refreshBranch( branchUUID: String) {
        commonApi.viewBranchMap(branchUUID).E(ct.a_2.c()).C(
            {
               // completion needs no handling
               },
            vy.a_2::e)
    }
}
