/*
 * Checks that editing the profile refuses a bad name or bio. signIn starts the stub server, points
 * the API host at it, and logs in by email. The login goes through AuthRepositoryImpl, with token
 * storage on TestNetwork's preferences. The repository is then built from UserProfileModule's
 * remote source over ProfileService. stopServer shuts the stub down and clears the host property.
 */
package profile

import app.auth.AuthRepositoryImpl
import app.auth.remote.ApiAuthRemoteDataSource
import app.auth2.SharedPrefsTokenStorage
import app.config.source.AuthApi
import app.config.source.ProfileService
import app.errors.BioTooLongError
import app.errors.NameTooShortError
import app.mapping.UserProfileModule
import com.prinelio.datasource.remote.model.auth.AuthPayload
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork

/** The name and bio rules of editing the profile, checked before the request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditProfileTest {

    private lateinit var server: ApiServer
    private lateinit var repository: UserProfileRepository

    @Before
    fun signIn() {
        server = ApiServer.start()
        System.setProperty("prinelio.api.host", server.url())
        // blockingGet waits for the login to finish, so the session is stored before the profile
        // repository is built and used.
        AuthRepositoryImpl(ApiAuthRemoteDataSource(TestNetwork.retrofit().create(AuthApi::class.java)), SharedPrefsTokenStorage(TestNetwork.prefs))
            .loginViaEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        val module = UserProfileModule()
        repository = UserProfileRepository(module.createUserProfileRemoteSource(
            module.createRemoteDataSource(TestNetwork.retrofit().create(ProfileService::class.java))))
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    @Test
    fun badNameOrBioRefused() {
        // The name " N " is refused with NameTooShortError; test() records the error instead of
        // throwing it.
        repository.updateProfile(" N ", null, null, null, null, null, null).test().assertError(NameTooShortError::class.java)
        // A 141-character bio paired with a valid name is refused with BioTooLongError, so only
        // the bio rule is exercised here.
        repository.updateProfile("Nour", "x".repeat(141), null, null, null, null, null).test().assertError(BioTooLongError::class.java)
    }
}
