/*
 * Exercises review posting and the pickers that place a photo. ReviewSubmitPresenter reports
 * success through onItemCountChanged and failures through showError, and both land in one event
 * list. In the first test, a short text with no rating fails without waiting on the looper, and a
 * full review with a rendered PNG succeeds. The news feed is then read straight from SocialApi.
 * The second test chains three presenters: a restaurant search, the found restaurant's branches
 * and that branch's menu. Each step feeds its result into the next, and a local await helper
 * collects each one.
 */
package app.presenter

import android.graphics.Bitmap
import app.config.source.ApiModule
import app.config.source.MoshiProvider
import app.errors.ErrorCatalog
import app.errors.ErrorFactoryException
import com.prinelio.app.models.BranchMenu
import com.prinelio.app.models.PhotoStory
import com.prinelio.app.models.ReviewStory
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.others.UploadPhoto
import com.prinelio.datasource.remote.model.restaurant.Branch
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork
import java.io.File

/** A review posted with a photo is uploaded and shows first in the poster's feed; a bad one is refused before any request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PostReviewTest {

    private lateinit var server: ApiServer
    private val events = mutableListOf<Any>()

    private val view = object : ItemCountView {
        // The success callback records the count and position as a pair, so a success and an error
        // can be told apart in the list.
        override fun onItemCountChanged(count: Int, pos: Int) { events += count to pos }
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

    @Test
    fun reviewWithPhotoReachesTheFeed() {
        val retrofit = TestNetwork.retrofit(MoshiProvider.createMoshi())
        val module = ApiModule()
        val tokens = module.provideAuthApi(retrofit).loginWithEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        TestNetwork.prefs.edit().putString("prinelio_access_token", tokens.accessToken).commit()
        val social = module.provideSocialApi(retrofit)
        val presenter = ReviewSubmitPresenter(view, social)
        val text = "Juicy burgers by the river, and the fries came hot."

        // Sends only the first 20 characters, a rating of 0 and no photos.
        presenter.submitReview("rest-nile-burger", "branch-nile-burger-zamalek", text.take(20), 0, emptyList())
        // Both errors are already there with no wait, in this order: an ErrorCatalog and then an
        // ErrorFactoryException.
        assertEquals(listOf(ErrorCatalog::class.java, ErrorFactoryException::class.java), events.map { it.javaClass })

        events.clear()
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "burger.png")
        // Writes a real 1200 by 800 ARGB PNG into the app's cache directory, so the upload has a
        // file to read.
        picture.outputStream().use { Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        presenter.submitReview("rest-nile-burger", "branch-nile-burger-zamalek", text, 5, listOf(UploadPhoto(path = picture.path)))
        TestNetwork.awaitMain { events.isNotEmpty() }
        // A single success event of (5, 1): the rating given and one photo.
        assertEquals(listOf(5 to 1), events)

        // The feed is read as the poster. The new review is expected at index 0 and its photo
        // story right after it.
        val stories = social.getNewsFeed(null).blockingFirst().stories
        val review = (stories[0] as ReviewStory).storyData
        assertEquals(text to 5, review.data.text to review.data.rating)
        // Links the two stories by uuid: the review's only photo is the photo story that follows
        // it.
        assertEquals(review.data.photos.single().uuid, (stories[1] as PhotoStory).storyData.uuid)
    }

    @Test
    fun photoIsPlacedByPickingRestaurantBranchAndDish() {
        val retrofit = TestNetwork.retrofit(MoshiProvider.createMoshi())
        val restaurants = ApiModule().provideRestaurantService(retrofit)
        val picked = mutableListOf<Any>()
        // Clears the picked list, starts one presenter call and waits for its first callback. The
        // unchecked cast means an error recorded instead of a result fails only where the value is
        // used.
        fun <T> await(start: () -> Unit): T {
            picked.clear()
            start()
            TestNetwork.awaitMain { picked.isNotEmpty() }
            @Suppress("UNCHECKED_CAST")
            return picked.single() as T
        }
        val found: List<Restaurant> = await {
            RestaurantSearchPresenter4(object : RestaurantListsView {
                override fun showRestaurantList(list: List<Restaurant>) {}
                // The search answers through showMoreRestaurants, so that is the callback
                // recorded, while showRestaurantList is ignored.
                override fun showMoreRestaurants(list: List<Restaurant>) { picked.add(list) }
                override fun showError(e: Throwable) { picked.add(e) }
                override fun setLoading(value: Boolean) {}
            }, restaurants).searchRestaurants("burger", "city-cairo")
        }
        // Searching "burger" in Cairo must find nile-burger alone.
        assertEquals(listOf("nile-burger"), found.map { it.data.shortCode })
        val branches: List<Branch> = await {
            BranchListPresenter(object : BranchListView {
                override fun showBranches(branches: List<Branch>) { picked.add(branches) }
                override fun showError(e: Throwable) { picked.add(e) }
                override fun setLoading(value: Boolean) {}
            }, restaurants).loadBranches("nile-burger")
        }
        val menu: BranchMenu = await {
            BranchMenuPresenter(object : BranchMenuView {
                override fun showBranchMenu(branchMenuResponse: BranchMenu) { picked.add(branchMenuResponse) }
                override fun showEmptyState(isEmpty: Boolean) {}
                override fun showError(e: Throwable) { picked.add(e) }
                override fun setLoading(value: Boolean) {}
            }, restaurants).loadBranchMenu(branches.single().uuid)
        }
        assert(menu.items.isNotEmpty())
    }
}
