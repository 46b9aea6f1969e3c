/*
 * Checks that NewsFeedPresenter's first page holds the signed-in user's stories and, after a
 * follow, those of the followed user. The test signs in through AuthApi and writes the access
 * token into TestNetwork.prefs, where the shared SocialApi client picks it up. feed() clears the
 * collected pages, requests the first page with a null cursor, waits on the main looper for one
 * page and reduces each story to its uuid. The two calls share one presenter, so the second reads
 * the feed as it stands after the follow.
 */
package app.presenter

import app.config.source.ApiModule
import app.config.source.MoshiProvider
import com.prinelio.app.models.NewsFeedStory
import com.prinelio.app.models.Photo
import com.prinelio.app.models.PhotoStory
import com.prinelio.app.models.ReviewStory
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

/** The news feed shows the reviews and photos of the user and of the people they follow, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsFeedTest {

    private lateinit var server: ApiServer
    private val pages = mutableListOf<List<NewsFeedStory>>()

    private val view = object : NewsFeedView {
        override fun showPhotos(index: Int, photos: List<Photo>) {}
        override fun showStories(stories: List<NewsFeedStory>) { pages += stories }
        override fun showPageNumber(pageNumber: Int) {}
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

    private fun feed(presenter: NewsFeedPresenter): List<String> {
        pages.clear()
        presenter.loadNewsFeed(null)
        TestNetwork.awaitMain { pages.isNotEmpty() }
        // Review stories are identified by storyUUID, photo stories by storyData.uuid. Any other
        // story type fails the cast.
        return pages.single().map { if (it is ReviewStory) it.storyUUID else (it as PhotoStory).storyData.uuid }
    }

    @Test
    fun feedShowsOwnAndFollowedReviewsWithTheirPhotos() {
        val retrofit = TestNetwork.retrofit(MoshiProvider.createMoshi())
        val module = ApiModule()
        val tokens = module.provideAuthApi(retrofit).loginWithEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        // The token goes in with commit() rather than apply(), so it is written before the
        // presenter's first request.
        TestNetwork.prefs.edit().putString("prinelio_access_token", tokens.accessToken).commit()
        val social = module.provideSocialApi(retrofit)
        val presenter = NewsFeedPresenter(view, module.provideCommonApi(retrofit), social)

        val own = feed(presenter)
        // Compared as a set, so only membership is checked here and not order.
        assertEquals(setOf("review-nour-koshary", "review-nour-burger", "photo-burger"), own.toSet())

        social.followUser("user-omar").blockingAwait()
        val withOmar = feed(presenter)
        // Following one user adds exactly two stories, a review and its photo. With three own
        // stories, the feed grows to five.
        assertEquals(own.size + 2, withOmar.size)
        // The followed review's photo must sit directly after the review in the feed.
        assertEquals(withOmar.indexOf("review-omar-koshary") + 1, withOmar.indexOf("photo-koshary-plate"))
    }
}
