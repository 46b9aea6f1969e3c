package app.presenter

import app.config.source.ApiModule
import app.config.source.MoshiProvider
import com.prinelio.app.models.Photo
import com.prinelio.app.modules.photos.slider.PhotoSliderPresenter
import com.prinelio.app.modules.photos.slider.PhotoSliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork

/** J31: the restaurant's featured photos, loaded by its Photos tab, open in the slider at the tapped one with the restaurant's header. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhotoSliderTest {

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

    @Test
    fun featuredPhotosOpenInTheSlider() {
        val restaurants = ApiModule().provideRestaurantService(TestNetwork.retrofit(MoshiProvider.createMoshi()))
        val tab = FeaturedPhotosPresenter(object : FeaturedPhotosView {
            override fun showPhotos(photos: List<Photo>) { if (photos.isNotEmpty()) events.add(photos.map { it.uuid }) }
            override fun showPhotoPosition(position: Int, restaurantShortCode: String) {}
            override fun clearPhotos() {}
            override fun setPhotosLoading(loading: Boolean) {}
            override fun showError(e: Throwable) { throw AssertionError(e) }
            override fun setLoading(value: Boolean) {}
        }, restaurants)
        tab.init("koshary-el-tahrir")
        TestNetwork.awaitMain { events.isNotEmpty() }
        assertEquals(listOf(listOf("photo-koshary-plate")), events)

        events.clear()
        PhotoSliderPresenter(object : PhotoSliderView {
            override fun showPhotos(photos: List<Photo>) {}
            override fun hideLoading() {}
            override fun showRestaurantHeader(logo: String?, name: String?, current: Int) { events.add(name to current) }
            override fun scrollToPage(position: Int) { events.add(position) }
            override fun showError(e: Throwable) { throw AssertionError(e) }
            override fun setLoading(value: Boolean) {}
        }, restaurants).loadFeaturedPhotos("koshary-el-tahrir", 0)
        assertEquals(listOf("Koshary El Tahrir" to 1, 0), events)
    }
}
