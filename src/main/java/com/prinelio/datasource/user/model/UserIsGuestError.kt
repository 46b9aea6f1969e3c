/*
 * Exception marking a guest user. guestError wraps a new instance in an erroring Observable.
 */
package com.prinelio.datasource.user.model

import io.reactivex.Observable

class UserIsGuestError : RuntimeException() {

    companion object {
        fun guestError(): Observable<Any> {
            return Observable.error(UserIsGuestError())
        }
    }
}
