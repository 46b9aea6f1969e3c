package com.prinelio.app.layers.entities.exceptions

import io.reactivex.Observable as p_2

class UserIsGuestError : RuntimeException() {
    companion object {
        /**
         * Each call wraps a new UserIsGuestError instance in p_2.error.
         */
        fun getErrorObservable(): p_2<Any> {
            return p_2.error(UserIsGuestError())
        }
    }
}
