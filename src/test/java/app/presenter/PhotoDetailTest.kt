/*
 * Checks that PhotoDetailPresenter refreshes a cached photo from the server. The test seeds
 * PhotoSetCache under the key for "burger-cards" at index 0 with a copy of the photo fetched
 * before it is yummed. It then yums the photo on the server, so the cache and the server disagree.
 * The presenter must first show the cached copy and then the server's. The calls run in order:
 * createCache selects the set, loadPhotos fills it and showPhotoAt displays the first photo.
 */
package app.presenter

import app.config.source.ApiModule
import app.config.source.MoshiProvider
import app.gallery.PhotoSetCache
import com.prinelio.app.models.Photo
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

/** A photo's page refreshes the cached photo from the server, so yums made since show on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhotoDetailTest {

    private lateinit var server: ApiServer
    private val shown = mutableListOf<Photo>()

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
    fun photoPageShowsTheServersLatestYums() {
        val retrofit = TestNetwork.retrofit(MoshiProvider.createMoshi())
        val module = ApiModule()
        val tokens = module.provideAuthApi(retrofit).loginWithEmail(AuthPayload("omar@example.com", "secret123")).blockingGet()
        TestNetwork.prefs.edit().putString("prinelio_access_token", tokens.accessToken).commit()
        val social = module.provideSocialApi(retrofit)
        // Caches the photo with one photo in total, taken while it still has no yums, so the
        // cached copy reads 0 and not yummed.
        PhotoSetCache.getOrCreate(PhotoSetCache.cacheKey("burger-cards", 0), "test").addPhotos(listOf(social.getPhoto("photo-burger").blockingFirst()), 1)
        // Runs after the copy is cached, so only the server's version carries the yum.
        social.likePhoto("photo-burger").blockingAwait()

        val presenter = PhotoDetailPresenter(object : PhotoDetailView {
            override fun showPhoto(photo: Photo) { shown += photo }
            override fun showError(e: Throwable) { throw AssertionError(e) }
            override fun setLoading(value: Boolean) {}
        }, social)
        presenter.createCache("burger-cards", 0)
        presenter.loadPhotos(0)
        presenter.showPhotoAt(0)
        // Two shows are expected, one from the cache and one from the refresh.
        TestNetwork.awaitMain { shown.size == 2 }
        // The cached copy comes first with (0, false), then the server's with (1, true).
        assertEquals(listOf(0 to false, 1 to true), shown.map { it.data.yumCount to it.data.isYummed })
    }
}
