/*
 * Implements the auth remote source by forwarding each call straight to AuthApi and returning its
 * Single unchanged, so errors and threading come from the API. Email login and registration map to
 * the email endpoints. Facebook and Google logins go to the API's register-with-network calls.
 */
package app.auth.remote

import app.config.source.AuthApi
import com.prinelio.app.models.SocialNetworkAuthPayload
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.auth.AuthenticatedResponse
import io.reactivex.Single

class ApiAuthRemoteDataSource(private val api: AuthApi) : AuthRemoteDataSource {

    override fun loginViaEmail(payload: AuthPayload): Single<AuthenticatedResponse> =
        api.loginWithEmail(payload)

    override fun loginAsGuest(): Single<AuthenticatedResponse> = api.loginAsGuest()

    override fun register(payload: AuthPayload): Single<AuthenticatedResponse> =
        api.registerWithEmail(payload)

    override fun loginViaFacebook(payload: SocialNetworkAuthPayload): Single<AuthenticatedResponse> =
        api.registerWithFacebook(payload)

    override fun loginViaGoogle(payload: SocialNetworkAuthPayload): Single<AuthenticatedResponse> =
        api.registerWithGoogle(payload)
}
