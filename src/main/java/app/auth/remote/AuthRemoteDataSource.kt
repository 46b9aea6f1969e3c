/*
 * Contract for authenticating against the server: email login, guest login, email registration,
 * and Facebook or Google sign-in. Each yields one AuthenticatedResponse through an RxJava Single.
 */
package app.auth.remote

import com.prinelio.app.models.SocialNetworkAuthPayload
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.auth.AuthenticatedResponse
import io.reactivex.Single

interface AuthRemoteDataSource {

    fun loginViaEmail(payload: AuthPayload): Single<AuthenticatedResponse>

    fun loginAsGuest(): Single<AuthenticatedResponse>

    fun register(payload: AuthPayload): Single<AuthenticatedResponse>

    fun loginViaFacebook(payload: SocialNetworkAuthPayload): Single<AuthenticatedResponse>

    fun loginViaGoogle(payload: SocialNetworkAuthPayload): Single<AuthenticatedResponse>
}
