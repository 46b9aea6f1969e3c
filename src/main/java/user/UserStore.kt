/*
 * Declares access to the current user, login state, corporate data and key-value string storage;
 * user and corporate data may resolve to null.
 */
package user

import app.domain2.UserCorporateDataDomain
import app.domain2.UserDomain
import io.reactivex.Single

interface UserStore {
    fun observeUser(): Single<UserDomain?>
    fun observeLoggedIn(): Single<Boolean>
    fun getString(key: String, defaultValue: String): String
    fun putString(key: String, value: String)
    fun getUserCorporateData(): Single<UserCorporateDataDomain?>
}
