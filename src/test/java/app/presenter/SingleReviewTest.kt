/*
 * Opens single reviews through ReviewPresenter against a local ApiServer. Each open() builds a
 * fresh presenter and attaches a view that records either the Review or the error. It then loads
 * by uuid, waits on the main looper and returns the single event. No sign-in is made, so the
 * review is read without a stored token.
 */
package app.presenter

import app.config.source.ApiModule
import app.config.source.MoshiProvider
import com.prinelio.app.models.Review
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubserver.ApiServer
import support.TestNetwork

/** A single review, as a "helpful" notification opens it, with its photos; a review that is gone shows an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleReviewTest {

    private lateinit var server: ApiServer
    private val events = mutableListOf<Any>()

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

    private fun open(uuid: String): Any {
        events.clear()
        // A new presenter per open, so nothing from the earlier review carries over.
        val presenter = ReviewPresenter(ApiModule().provideSocialApi(TestNetwork.retrofit(MoshiProvider.createMoshi())))
        // The view is attached before loadForRestaurant, so the result has somewhere to go.
        presenter.attachView(object : ReviewView {
            override fun showReviews(review: Review) { events.add(review) }
            override fun setRefreshing3(refreshing: Boolean) {}
            override fun showRefreshComplete() {}
            override fun resetReviews() {}
            override fun showError(e: Throwable) { events.add(e) }
            override fun setLoading(value: Boolean) {}
        })
        presenter.loadForRestaurant(uuid)
        TestNetwork.awaitMain { events.isNotEmpty() }
        return events.single()
    }

    @Test
    fun reviewOpensWithItsPhotosOrFailsWhenGone() {
        val review = open("review-omar-koshary") as Review
        // The review loads with rating 5 and exactly one photo, photo-koshary-plate.
        assertEquals(5 to listOf("photo-koshary-plate"), review.data.rating to review.data.photos.map { it.uuid })
        // A review the server doesn't have reaches showError as an HttpException with status 404.
        assertEquals(404, (open("review-gone") as HttpException).code())
    }
}
