/*
 * Contract for local user data: a guest flag and string key-value access.
 */
package app.di4

import io.reactivex.Single

interface UserLocalDataSource {

    fun isGuest(): Single<Boolean>

    fun getString(key: String, defaultValue: String?): String?

    fun putString(key: String, value: String)
}
