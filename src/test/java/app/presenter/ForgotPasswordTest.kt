package app.presenter

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.config.source.AuthApi
import app.di3.NetworkModule
import com.prinelio.datasource.remote.services.AuthApiInterface
import com.prinelio.datasource.remote.services.endpoint.ProductionEndpointManagerImpl
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubserver.ApiServer

/** J4: the forgot-password check of a phone number against the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForgotPasswordTest {

    private lateinit var server: ApiServer
    private val events = mutableListOf<String>()

    private val view = object : PhoneVerificationView {
        override fun onVerificationSuccess() { events += "success" }
        override fun showInvalidPhone() { events += "unknown" }
        override fun showInvalidPhoneFormat() { events += "format" }
        override fun showError(e: Throwable) { events += "error" }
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

    private fun authApi(): AuthApi {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("prinelio", Context.MODE_PRIVATE)
        val module = NetworkModule()
        lateinit var retrofit: Retrofit
        val client = module.provideOkHttpClient(
            context, { retrofit.create(AuthApiInterface::class.java) }, prefs, Interceptor { it.proceed(it.request()) }
        )
        retrofit = module.provideRetrofit(Moshi.Builder().build(), client, ProductionEndpointManagerImpl())
        return retrofit.create(AuthApi::class.java)
    }

    private fun verify(phone: String): List<String> {
        events.clear()
        PhoneVerificationPresenterImpl(view, authApi()).verifyPhone(phone)
        val until = System.currentTimeMillis() + 10_000
        while (events.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return events.toList()
    }

    @Test
    fun knownPhoneIsAcceptedAndUnknownOrMalformedOnesAreRefused() {
        assertEquals(listOf("success"), verify("01001234567"))
        assertEquals(listOf("unknown"), verify("01109876543"))
        assertEquals(listOf("format"), verify("12345"))
    }
}
