package com.prinelio.datasource.user.model

import io.reactivex.Observable as p

class UserIsGuestError : RuntimeException() {

    companion object {
        /**
         * Builds a new exception on every call.
         */
        fun guestError(): p<Any> {
            return p.error(UserIsGuestError())
        }
    }
}
