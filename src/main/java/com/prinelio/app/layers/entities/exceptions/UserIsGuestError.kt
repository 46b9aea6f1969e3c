package com.prinelio.app.layers.entities.exceptions

import io.reactivex.Observable

class UserIsGuestError : RuntimeException() {
    companion object {
        /**
         * Each call wraps a new UserIsGuestError instance in Observable.error.
         */
        fun getErrorObservable(): Observable<Any> {
            return Observable.error(UserIsGuestError())
        }
    }
}
