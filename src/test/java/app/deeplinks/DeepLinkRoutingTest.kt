package app.deeplinks

import app.config.source.DiscoveryApi
import app.config.source.MoshiProvider
import app.config.source.SocialApi
import app.data.restaurant.RestaurantApiImpl
import app.di.providers.DeliveryRepositoryImpl
import app.schedulers.DefaultSchedulerProvider
import app.user.session.DeepLinkResolver
import com.prinelio.app.layers.presentation.features.deeplinking.DeepLinkAction
import com.prinelio.app.layers.presentation.features.deeplinking.DeepLinkView
import com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksPresenter
import io.reactivex.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork
import java.util.Collections

/** J41: the presenter routes the app's own links itself and the rest through the server's resolver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkRoutingTest {

    private lateinit var server: ApiServer
    private val routes = Collections.synchronizedList(mutableListOf<String>())

    private val view = object : DeepLinkView {
        override fun getIntentStream(): Completable = Completable.complete()
        override fun getSchemaPrefix() = "prinelio"
        override fun openRestaurant(restaurantCode: String, referrerId: String?) { routes += "restaurant $restaurantCode" }
        override fun openDineout() { routes += "dineout" }
        override fun showDineout(type: String, mood: String?, dish: String?) { routes += "dineout $type" }
        override fun openOrder(orderShortCode: String) { routes += "order $orderShortCode" }
        override fun openProfile(shortCode: String) { routes += "profile $shortCode" }
        override fun showUnknownLink() { routes += "unknown" }
        override fun openDelivery(dishShortCode: String?, ordering: Boolean, dishesActivity: Boolean) { routes += "delivery" }
        override fun openDish(dishShortCode: String, ordering: Boolean) { routes += "dish $dishShortCode" }
        override fun openBranch(branchCode: String, areaSlug: String?) { routes += "branch $branchCode" }
        override fun openGroup(branchUUID: String, groupUUID: String, areaSlug: String?) { routes += "group $groupUUID" }
        override fun render(action: DeepLinkAction) {}
        override fun showReferral(referralCode: String?, referrerName: String?) { routes += "referral" }
        override fun showOffers() { routes += "offers" }
        override fun showOffer(offerShortCode: String) { routes += "offer $offerShortCode" }
        override fun onLinkResolved() {}
        override fun openGuestFlow() {}
        override fun openUserFlow() {}
        override fun showError(e: Throwable) { routes += "error" }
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

    private fun route(presenter: DeepLinksPresenter, link: String): String {
        routes.clear()
        presenter.handleLink(link, null)
        TestNetwork.awaitMain { routes.isNotEmpty() }
        return routes.single()
    }

    @Test
    fun linksOpenWhatTheyPointAtAndADeadOneIsAnError() {
        val retrofit = TestNetwork.retrofit(MoshiProvider.createMoshi())
        val links = DeepLinkModule()
        val presenter = DeepLinksPresenter(
            view,
            DeepLinkResolver(links.provideRepository(links.provideRemoteSource(retrofit.create(SocialApi::class.java)))),
            DefaultSchedulerProvider(),
            DeliveryRepositoryImpl(RestaurantApiImpl(retrofit.create(DiscoveryApi::class.java)))
        )

        assertEquals("restaurant koshary-el-tahrir", route(presenter, "prinelio://restaurant/koshary-el-tahrir"))
        assertEquals("offers", route(presenter, "https://www.prinelio.com/offers"))
        assertEquals("offer KOSHARY10", route(presenter, "https://www.prinelio.com/offers/KOSHARY10"))
        assertEquals("restaurant koshary-el-tahrir", route(presenter, "https://www.prinelio.com/restaurant/koshary-el-tahrir"))
        assertEquals("order K7Q2", route(presenter, "https://foodapp.example/orders/K7Q2"))
        assertEquals("error", route(presenter, "https://www.prinelio.com/restaurant/closed-long-ago"))
    }
}
