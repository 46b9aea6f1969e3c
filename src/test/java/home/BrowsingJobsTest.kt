/*
 * Fetches a zone's delivery restaurants page by page through DeliveryRepositoryImpl over
 * RestaurantApiImpl and DiscoveryApi, against a fresh stub API server. The server is started and
 * the host property is set before the API is built, and both are undone after the test. The two
 * calls differ only in the argument after the zone id, 1 then 2, so together they read two pages.
 */
package home

import app.config.source.DiscoveryApi
import app.config.source.MoshiProvider
import app.data.restaurant.RestaurantApiImpl
import app.di.providers.DeliveryRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork

/** The delivery restaurants of a zone come in pages, through the delivery repository and DiscoveryApi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrowsingJobsTest {

    private lateinit var server: ApiServer
    private lateinit var repository: DeliveryRepositoryImpl

    @Before
    fun startServer() {
        server = ApiServer.start()
        System.setProperty("prinelio.api.host", server.url())
        val api = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(DiscoveryApi::class.java)
        repository = DeliveryRepositoryImpl(RestaurantApiImpl(api))
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    @Test
    fun allRestaurantsOfAZoneComeInPages() {
        val first = repository.getDeliveryRestaurants(
            null, 1, false, 0, false, false, false, null, "area-maadi", "zone-degla", 1, 1, null, null, null
        ).blockingGet().data
        val second = repository.getDeliveryRestaurants(
            null, 1, false, 0, false, false, false, null, "area-maadi", "zone-degla", 2, 1, null, null, null
        ).blockingGet().data
        // The count is 2, the total across pages. The two pages, joined in order, hold Koshary El
        // Tahrir and then Nile Burger.
        assertEquals(2, first.count)
        assertEquals(listOf("Koshary El Tahrir", "Nile Burger"), (first.data + second.data).map { it.data.name })
    }
}
