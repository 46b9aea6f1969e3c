package com.prinelio.datasource.remote.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.AuthRepositoryImpl
import app.auth.remote.ApiAuthRemoteDataSource
import app.auth2.SharedPrefsTokenStorage
import app.config.source.AuthApi
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.others.ChangePasswordRequestBody
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork

/** J5: a request with a revoked access token is renewed with the refresh token; a spent one logs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionRefreshTest {

    private lateinit var server: ApiServer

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

    /** What another device of the same user does: its refresh revokes every access token the user holds. */
    private fun refreshElsewhere(refreshToken: String): Int {
        val connection = URL(server.url() + "/api/auth-svc/1.0/auth").openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(refreshToken.toByteArray()) }
        return connection.responseCode
    }

    private fun signIn(): AuthApi {
        val api = TestNetwork.retrofit().create(AuthApi::class.java)
        AuthRepositoryImpl(ApiAuthRemoteDataSource(api), SharedPrefsTokenStorage(TestNetwork.prefs))
            .loginViaEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        // the client reads the stored session when it is built, as the app's is after sign-in
        return TestNetwork.retrofit().create(AuthApi::class.java)
    }

    @Test
    fun revokedTokenIsRefreshedAndTheRequestRetried() {
        val api = signIn()
        val access = TestNetwork.prefs.getString("prinelio_access_token", "")!!
        val other = AuthRepositoryImpl(ApiAuthRemoteDataSource(api), SharedPrefsTokenStorage(
            RuntimeEnvironment.getApplication().getSharedPreferences("other-device", Context.MODE_PRIVATE)))
            .loginViaEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        assertEquals(200, refreshElsewhere(other.refreshToken))

        api.changePassword(ChangePasswordRequestBody("secret123", "secret456")).blockingAwait()

        assertNotEquals(access, TestNetwork.prefs.getString("prinelio_access_token", ""))
    }

    @Test
    fun spentRefreshTokenBroadcastsLogout() {
        val api = signIn()
        var loggedOut = false
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { loggedOut = true }
        }, IntentFilter("ACTION_LOGOUT"))
        assertEquals(200, refreshElsewhere(TestNetwork.prefs.getString("prinelio_refresh_token", "")!!))

        val error = api.changePassword(ChangePasswordRequestBody("secret123", "secret456")).blockingGet()

        assertEquals(401, (error as retrofit2.HttpException).code())
        TestNetwork.awaitMain { loggedOut }
        assertTrue(loggedOut)
    }
}
