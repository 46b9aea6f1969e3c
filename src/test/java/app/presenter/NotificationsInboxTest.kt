/*
 * Checks the order inbox of NotificationsPresenter against a local ApiServer, signed in through
 * AuthApi with the token stored in TestNetwork.prefs. The first call, with a null cursor, must
 * return five order notifications sorted by updatedAt, newest first. A second call passes the
 * newest item's updatedAt as the cursor, and its page must hold the other four in the same order.
 * Waits count the recorded pages, since each call adds exactly one response.
 */
package app.presenter

import app.config.source.ApiModule
import app.config.source.MoshiProvider
import com.prinelio.app.models.NotificationsResponse
import com.prinelio.app.models.OrderNotification
import com.prinelio.datasource.remote.model.auth.AuthPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork

/** The inbox lists the user's order updates newest first, and pages back from the last one shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationsInboxTest {

    private lateinit var server: ApiServer
    private val pages = mutableListOf<NotificationsResponse>()

    private val view = object : NotificationsView {
        override fun showNotifications(response: NotificationsResponse) { pages += response }
        override fun showError(e: Throwable) { throw AssertionError(e) }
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

    @Test
    fun orderUpdatesArriveNewestFirstAndPageBackward() {
        val retrofit = TestNetwork.retrofit(MoshiProvider.createMoshi())
        val tokens = ApiModule().provideAuthApi(retrofit).loginWithEmail(AuthPayload("omar@example.com", "secret123")).blockingGet()
        TestNetwork.prefs.edit().putString("prinelio_access_token", tokens.accessToken).commit()
        val presenter = NotificationsPresenter(view, ApiModule().provideSocialApi(retrofit))

        presenter.loadNotifications("Order", null)
        // Counting pages rather than checking for non-empty lets the second wait tell a new page
        // from the first.
        TestNetwork.awaitMain { pages.size == 1 }
        val first = pages[0].notifications.map { it as OrderNotification }
        assertEquals(5, first.size)
        // Sorting descending and comparing with the original shows the server already returned
        // newest first.
        assertEquals(first.map { it.updatedAt }.sortedDescending(), first.map { it.updatedAt })

        // With first[0], the newest, as the cursor, the page holds only the older items: 5 shown
        // minus the cursor itself leaves 4, in the same order.
        presenter.loadNotifications("Order", first[0].updatedAt)
        TestNetwork.awaitMain { pages.size == 2 }
        assertEquals(first.drop(1).map { it.data.orderInfo.uuid }, pages[1].notifications.map { (it as OrderNotification).data.orderInfo.uuid })
    }
}
