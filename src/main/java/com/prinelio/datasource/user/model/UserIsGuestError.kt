package com.prinelio.datasource.user.model

import cs.p

class UserIsGuestError : RuntimeException() {

    companion object {
        /**
         * Builds a new exception on every call.
         */
        fun guestError(): p<Any> {
            return p.F(UserIsGuestError())
        }
    }
}
