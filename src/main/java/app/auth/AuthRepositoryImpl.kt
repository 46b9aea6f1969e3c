/*
 * Every login and register call goes to the remote source. When it succeeds, the tokens are
 * written locally before the response reaches the subscriber. Failed calls pass their error
 * through and store nothing.
 */
package app.auth

import app.auth.remote.AuthRemoteDataSource
import app.auth2.AuthLocalDataSource
import com.prinelio.app.models.SocialNetworkAuthPayload
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.auth.AuthenticatedResponse
import io.reactivex.Single

/**
 * Authentication repository that delegates the requests to the remote data source
 * and stores the returned tokens in the local data source.
 */
class AuthRepositoryImpl(
    private val remoteDataSource: AuthRemoteDataSource,
    private val localDataSource: AuthLocalDataSource,
) : AuthRepository {

    /**
     * The Single is lazy: each subscription makes a new remote call and, on success, a new save.
     * If saveTokens throws, doOnSuccess turns that into an error for the subscriber instead of the
     * response.
     */
    override fun loginViaEmail(payload: AuthPayload): Single<AuthenticatedResponse> {
        return remoteDataSource.loginViaEmail(payload)
            .doOnSuccess { response ->
                localDataSource.saveTokens(response.accessToken, response.refreshToken)
            }
    }

    override fun loginAsGuest(): Single<AuthenticatedResponse> {
        return remoteDataSource.loginAsGuest()
            .doOnSuccess { response ->
                localDataSource.saveTokens(response.accessToken, response.refreshToken)
            }
    }

    override fun register(payload: AuthPayload): Single<AuthenticatedResponse> {
        return remoteDataSource.register(payload)
            .doOnSuccess { response ->
                localDataSource.saveTokens(response.accessToken, response.refreshToken)
            }
    }

    override fun loginViaFacebook(payload: SocialNetworkAuthPayload): Single<AuthenticatedResponse> {
        return remoteDataSource.loginViaFacebook(payload)
            .doOnSuccess { response ->
                localDataSource.saveTokens(response.accessToken, response.refreshToken)
            }
    }

    override fun loginViaGoogle(payload: SocialNetworkAuthPayload): Single<AuthenticatedResponse> {
        return remoteDataSource.loginViaGoogle(payload)
            .doOnSuccess { response ->
                localDataSource.saveTokens(response.accessToken, response.refreshToken)
            }
    }

    /**
     * Writes straight to local storage with no remote call.
     */
    override fun saveTokens(token: String, refreshToken: String) {
        localDataSource.saveTokens(token, refreshToken)
    }
}
