/*
 * Stores an access token together with its refresh token locally.
 */
package app.auth2

interface AuthLocalDataSource {

    fun saveTokens(token: String, refreshToken: String)
}
