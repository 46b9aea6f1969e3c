/*
 * Checks ChangePasswordPresenter against a local ApiServer. Before each test, setup starts the
 * server, points the host property at it and signs in through AuthRepositoryImpl, whose tokens go
 * to SharedPrefsTokenStorage over TestNetwork.prefs. It then builds the AuthApi client that every
 * attempt shares. Each attempt clears the shared event list and uses a fresh presenter. Its view
 * records either the marker "changed" or the Throwable it is given. The attempt waits on the main
 * looper until an event arrives and expects exactly one.
 */
package app.presenter

import app.auth.AuthRepositoryImpl
import app.auth.remote.ApiAuthRemoteDataSource
import app.auth2.SharedPrefsTokenStorage
import app.config.source.AuthApi
import app.errors.ForbiddenException
import app.errors.PlainException
import app.errors.StubException
import app.errors.UnknownException
import com.prinelio.datasource.remote.model.auth.AuthPayload
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork

/** Changing the password of the signed-in user, and the checks made before the request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChangePasswordTest {

    private lateinit var server: ApiServer
    private lateinit var api: AuthApi
    private val events = mutableListOf<Any>()

    private val view = object : ChangePasswordView {
        override fun onPasswordChanged() { events += "changed" }
        override fun showError(e: Throwable) { events += e }
        override fun setLoading(value: Boolean) {}
    }

    @Before
    fun signIn() {
        server = ApiServer.start()
        // Set before the sign-in and the AuthApi client are built, and cleared again in stopServer
        // so the next test starts without it.
        System.setProperty("prinelio.api.host", server.url())
        AuthRepositoryImpl(ApiAuthRemoteDataSource(TestNetwork.retrofit().create(AuthApi::class.java)), SharedPrefsTokenStorage(TestNetwork.prefs))
            .loginViaEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        api = TestNetwork.retrofit().create(AuthApi::class.java)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    /**
     * Returns the single event for one attempt. It is the string "changed" on success, otherwise
     * the error that showError received.
     */
    private fun change(current: String, new: String, confirm: String): Any {
        events.clear()
        ChangePasswordPresenter(view, api).changePassword(current, new, confirm)
        TestNetwork.awaitMain { events.isNotEmpty() }
        // single() throws if the view reported more than one event for the attempt, for example an
        // error followed by "changed".
        return events.single()
    }

    @Test
    fun badInputIsRefusedBeforeTheRequestAndAWrongPasswordByTheServer() {
        // Each input maps to its own exception class. An empty current password gives
        // UnknownException, a one-character new password gives PlainException and a confirmation
        // that differs gives StubException. A wrong current password, rejected by the server,
        // gives ForbiddenException.
        assertTrue(change("", "NewSecret9!", "NewSecret9!") is UnknownException)
        assertTrue(change("secret123", "x", "x") is PlainException)
        assertTrue(change("secret123", "NewSecret9!", "Other9999!") is StubException)
        assertTrue(change("wrong999", "NewSecret9!", "NewSecret9!") is ForbiddenException)
    }
}
