/*
 * Declares the account endpoints for registration, login and password change as a Retrofit
 * interface. Every path starts with a slash, so it resolves against the host root rather than
 * under the path of the base URL. Calls returning Single emit the decoded response once, and
 * Completable calls only signal success or failure.
 */
package app.config.source

import com.prinelio.app.models.SocialNetworkAuthPayload
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.auth.AuthenticatedResponse
import com.prinelio.datasource.remote.model.others.ChangePasswordRequestBody
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.HEAD
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    @POST("/api/auth-svc/1.0/registeration/email")
    fun registerWithEmail(@Body payload: AuthPayload): Single<AuthenticatedResponse>

    /**
     * HEAD returns no body, so the answer is the status alone: the Completable completes on a 2xx
     * status and fails with an HttpException otherwise.
     */
    @HEAD("/api/auth-svc/1.0/auth/email/{email}/PRINELIO")
    fun checkEmailRegistered(@Path("email") email: String): Completable

    @POST("/api/auth-svc/1.0/auth/via/guest")
    fun loginAsGuest(): Single<AuthenticatedResponse>

    @POST("/api/auth-svc/1.0/auth")
    fun loginWithEmail(@Body payload: AuthPayload): Single<AuthenticatedResponse>

    @POST("/api/auth-svc/1.0/registeration/google")
    fun registerWithGoogle(@Body payload: SocialNetworkAuthPayload): Single<AuthenticatedResponse>

    @POST("/api/auth-svc/1.0/registeration/facebook")
    fun registerWithFacebook(@Body payload: SocialNetworkAuthPayload): Single<AuthenticatedResponse>

    @PUT("/api/auth-svc/1.0/password")
    fun changePassword(@Body payload: ChangePasswordRequestBody): Completable

}
