package com.prinelio.app.layers.entities.exceptions

import en.p_2

class UserIsGuestError : RuntimeException() {
    companion object {
        /**
         * Each call wraps a new UserIsGuestError instance in p_2.K.
         */
        fun getErrorObservable(): p_2<Any> {
            return p_2.K(UserIsGuestError())
        }
    }
}
