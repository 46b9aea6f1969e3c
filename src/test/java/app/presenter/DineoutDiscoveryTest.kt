/*
 * Drives RestaurantTagsPresenter through RestaurantSearchService against a local ApiServer. The
 * service is wired by hand from ApiModule, ItemTagProvider and DataSourceModule over one
 * Moshi-backed Retrofit. The view appends whatever the presenter shows to a shared list and turns
 * any error into an AssertionError. The next helper clears that list, runs one presenter call,
 * waits on the main looper and returns the single thing shown. Calls are made one after another,
 * so each result belongs to the call just made.
 */
package app.presenter

import app.config.source.ApiModule
import app.config.source.MoshiProvider
import app.itemtag.ItemTagProvider
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import domain2.RestaurantSearchService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import restaurant.data.DataSourceModule
import stubserver.ApiServer
import support.TestNetwork

/** Dine-out discovery lists a city's moods and categories with their counts, and the restaurants nearest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DineoutDiscoveryTest {

    private lateinit var server: ApiServer
    /**
     * Shared by next(). showRestaurantsPage, showItemTags and showFilteredItemTags all add to it,
     * so the element's runtime type tells which one fired.
     */
    private val shown = mutableListOf<Any>()

    private val view = object : RestaurantListView3 {
        override fun showRestaurantsPage(response: RestaurantSearchResponse) { shown.add(response) }
        override fun setFavoritesVisible(isVisible: Boolean) {}
        override fun setEmptyState(isEmptyState: Boolean) {}
        override fun setFooterLoading(isLoading: Boolean) {}
        override fun setPageLoading(isFirstPageLoading: Boolean) {}
        override fun showItemTags(response: List<ItemTagRestaurantsResponse>) { shown.add(response) }
        override fun showFilteredItemTags(response: List<ItemTagRestaurantsResponse>) { shown.add(response) }
        override fun showFirstRestaurantsPage(restaurantSearchResponse: RestaurantSearchResponse) {}
        override fun showRestaurantsUpdate(data: RestaurantSearchResponse) {}
        override fun showRestaurantSearchResults(data: RestaurantSearchResponse) {}
        override fun setRefreshing4(isRefreshing: Boolean) {}
        override fun setErrorState(errorState: Boolean) {}
        override fun onAreaCitySelected(selectedArea: Area, selectedCity: City, position: Int) {}
        // Throwing here ends the test with the presenter's error rather than a timeout in
        // awaitMain.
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

    /**
     * The list is cleared before the call, so an event left over from the previous step can't
     * satisfy the wait. single() rejects a call that showed two things.
     */
    private fun next(call: () -> Unit): Any {
        shown.clear()
        call()
        TestNetwork.awaitMain { shown.isNotEmpty() }
        return shown.single()
    }

    @Test
    fun cityMoodsCategoriesAndNearbyRestaurants() {
        val retrofit = TestNetwork.retrofit(MoshiProvider.createMoshi())
        val module = ApiModule()
        val dineout = module.provideDineoutService(retrofit)
        val restaurants = module.provideRestaurantService(retrofit)
        val tags = ItemTagProvider()
        val data = DataSourceModule()
        // The restaurant service is passed twice to createRemoteDataSource, with dineout between
        // them, as the data source's constructor order takes them.
        val presenter = RestaurantTagsPresenter(view, RestaurantSearchService(
            tags.provideRepository(tags.provideRemoteDataSource(dineout)),
            data.createRepository(data.createLocalDataSource(), data.createRemoteDataSource(restaurants, dineout, restaurants))))

        @Suppress("UNCHECKED_CAST")
        val moods = next { presenter.trackSearch(null, "city-cairo", 4) } as List<ItemTagRestaurantsResponse>
        // Pairs each tag uuid with its restaurant count. Cairo must yield exactly one tag,
        // tag-romantic, counting 1 restaurant.
        assertEquals(listOf("tag-romantic" to 1), moods.map { it.tag.uuid to it.restaurantsCount })
        @Suppress("UNCHECKED_CAST")
        val categories = next { presenter.trackRestaurantClick(null, "city-alex", 8) } as List<ItemTagRestaurantsResponse>
        // Alexandria yields tag-cafes with a count of 0, so a tag with no restaurants is still
        // listed.
        assertEquals(listOf("tag-cafes" to 0), categories.map { it.tag.uuid to it.restaurantsCount })

        // The coordinates lie nearer nile-burger than koshary-el-tahrir, and the expected order
        // checks the nearest-first sort.
        val nearby = next { presenter.trackLocation(null, "city-cairo", 30.065, 31.22) } as RestaurantSearchResponse
        assertEquals(listOf("nile-burger", "koshary-el-tahrir"), nearby.data.map { it.data.shortCode })
    }
}
