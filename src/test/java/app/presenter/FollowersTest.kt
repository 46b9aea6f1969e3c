/*
 * Loads a user's followers through UserFollowPresenter against a local ApiServer. The test first
 * builds the follow on the server. It registers a new account, follows the target as that account,
 * then signs in as the target. The followers are therefore read by someone who does not follow
 * them back. load() clears the shared events, starts a fresh presenter for page 1, waits on the
 * main looper and returns the single list or error shown.
 */
package app.presenter

import app.auth.AuthRepositoryImpl
import app.auth.remote.ApiAuthRemoteDataSource
import app.auth2.SharedPrefsTokenStorage
import app.config.source.AuthApi
import app.config.source.SocialApi
import com.prinelio.app.models.UserFollow
import com.prinelio.datasource.remote.model.auth.AuthPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubserver.ApiServer
import support.TestNetwork

/** A user's followers, as the profile's followers tab loads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FollowersTest {

    private lateinit var server: ApiServer
    private val events = mutableListOf<Any>()

    private val view = object : UserFollowView {
        override fun showFollowers(followers: List<UserFollow>, count: Int) { events.add(followers) }
        override fun showError(e: Throwable) { events += e }
        override fun setLoading(value: Boolean) {}
    }

    @Before
    fun startServer() {
        server = ApiServer.start()
        System.setProperty("prinelio.api.host", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    /**
     * A new repository per call. The token it stores in TestNetwork.prefs is what the later
     * SocialApi clients send, so the last sign-in decides who the viewer is.
     */
    private fun auth() = AuthRepositoryImpl(
        ApiAuthRemoteDataSource(TestNetwork.retrofit().create(AuthApi::class.java)), SharedPrefsTokenStorage(TestNetwork.prefs)
    )

    private fun load(uuid: String): Any {
        events.clear()
        UserFollowPresenter(view, TestNetwork.retrofit().create(SocialApi::class.java)).loadFollowers(uuid, 1)
        TestNetwork.awaitMain { events.isNotEmpty() }
        return events.single()
    }

    @Test
    fun followersOfAUserAreListedWithTheViewersOwnFollowState() {
        auth().register(AuthPayload("sara@example.com", "Secret12!", "Sara Adel")).blockingGet()
        // Runs as the newly registered account, because its register call stored that session.
        TestNetwork.retrofit().create(SocialApi::class.java).followUser("user-nour").blockingAwait()
        auth().loginViaEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()

        @Suppress("UNCHECKED_CAST")
        val followers = load("user-nour") as List<UserFollow>
        assertEquals(listOf("Sara Adel"), followers.map { it.user.data.name })
        // Reflects the viewer's own follow of the listed user. The viewer never followed them
        // back, so it is false.
        assertFalse(followers.single().user.data.followed)
        // An unknown user's followers come back as a Retrofit HttpException passed to showError,
        // with status 404.
        assertEquals(404, (load("user-nobody") as HttpException).code())
    }
}
