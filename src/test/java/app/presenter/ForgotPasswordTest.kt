package app.presenter

import app.config.source.AuthApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork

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

    private fun verify(phone: String): List<String> {
        events.clear()
        PhoneVerificationPresenterImpl(view, TestNetwork.retrofit().create(AuthApi::class.java)).verifyPhone(phone)
        TestNetwork.awaitMain { events.isNotEmpty() }
        return events.toList()
    }

    @Test
    fun knownPhoneIsAcceptedAndUnknownOrMalformedOnesAreRefused() {
        assertEquals(listOf("success"), verify("01001234567"))
        assertEquals(listOf("unknown"), verify("01109876543"))
        assertEquals(listOf("format"), verify("12345"))
    }
}
