/*
 * Runs CheckoutPresenter against the stub server with real repositories and records what it tells
 * the screen. Before each test, the server is started, the user logs in, and a basket of two
 * koshary with onions is created. The view is a dynamic proxy that appends each method name and
 * first argument to calls. argOf waits on the main looper until the wanted call shows up and then
 * returns its argument. After each test, the server is stopped and the host property is cleared.
 */
package checkout

import app.analytics.PrinelioEventLogger
import app.auth.AuthRepositoryImpl
import app.auth.remote.ApiAuthRemoteDataSource
import app.auth2.SharedPrefsTokenStorage
import app.basket.BasketAddressEditor
import app.basket.BasketCallable
import app.basket.BasketDetailsByDeliveryFunction
import app.basket.BasketDetailsCallable
import app.basket.BasketDetailsFetcher
import app.basket.BasketDetailsWalletFunction
import app.basket.BasketItemsLoader
import app.basket.GroupSummaryByUuidFunction
import app.basket.OrderUserLoader
import app.basket.UpdatePaymentSender
import app.basket.di.BasketRepositoryImpl
import app.cards.CardDataModule
import app.config.source.ApiModule
import app.config.source.AuthApi
import app.config.source.BasketApi
import app.config.source.MoshiProvider
import app.di5.DataSourceModule
import app.features.FeatureFlagUseCase
import app.order.UserProfileCall
import app.schedulers.DefaultSchedulerProvider
import basket.remote.BasketServiceImpl
import basket2.PromoShortfallCalculator
import basket2.PromoThresholdChecker
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.app.layers.presentation.features.checkout.CheckoutPresenter
import com.prinelio.app.layers.presentation.features.checkout.CheckoutView
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.basket.ItemExtraCategoryRequest
import com.prinelio.datasource.remote.model.basket.OrderItem
import com.prinelio.datasource.remote.model.basket.Receipt
import com.prinelio.datasource.remote.model.basket.requests.DeliveryTimeType
import config.RemoteConfigSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payments.GetCreditCardsUseCase
import payments.TopUpWalletUseCase
import stubserver.ApiServer
import support.TestNetwork
import java.lang.reflect.Proxy
import java.util.Collections

/** Checkout's presenter over the app's own basket, card and order sources, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckoutJobTest {

    private lateinit var server: ApiServer
    /**
     * Synchronized because the proxy appends to this list while argOf counts and filters it during
     * its wait.
     */
    private val calls = Collections.synchronizedList(mutableListOf<Pair<String, Any?>>())

    /** The screen as the presenter sees it: every call is recorded with its first argument. */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CheckoutView::class.java)) { _, method, args ->
        calls += method.name to args?.firstOrNull()
        // Every view method gets null back. That fits only methods with no result, since a Java
        // proxy returning null for a primitive return type throws.
        null
    } as CheckoutView

    @Before
    fun fillBasket() {
        server = ApiServer.start()
        System.setProperty("prinelio.api.host", server.url())
        AuthRepositoryImpl(ApiAuthRemoteDataSource(TestNetwork.retrofit().create(AuthApi::class.java)), SharedPrefsTokenStorage(TestNetwork.prefs))
            .loginViaEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        val onions = ItemExtraCategoryRequest("xcat-koshary-toppings", listOf("xsz-onions"))
        TestNetwork.retrofit(MoshiProvider.createMoshi()).create(BasketApi::class.java).createBasket(
            CreateBasketData("restaurant-koshary", "branch-koshary-maadi", "zone-degla", null, OrderItem(itemSizeUUID = "isz-koshary-m", quantity = 2, extras = listOf(onions)))
        ).blockingGet()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    /**
     * Builds a new presenter over one Moshi retrofit. All the basket use cases share one
     * BasketRepositoryImpl. Cards and user profile each get a repository with a local and a remote
     * source. Every ApiModule call here makes a new module.
     */
    private fun presenter(): CheckoutPresenter {
        val retrofit = TestNetwork.retrofit(MoshiProvider.createMoshi())
        val baskets = BasketRepositoryImpl(BasketServiceImpl(ApiModule().provideBasketApi(retrofit)))
        val cardModule = CardDataModule()
        val cards = cardModule.createRepository(cardModule.createLocalSource(),
            cardModule.createRemoteSource(ApiModule().providePaymentCardService(retrofit)))
        val dataModule = DataSourceModule()
        val users = dataModule.createRepository(dataModule.createLocalDataSource(),
            dataModule.createRemoteDataSource(ApiModule().provideProfileService(retrofit)))
        return CheckoutPresenter(view, TestNetwork.prefs, DefaultSchedulerProvider(), BasketDetailsFetcher(baskets),
            UpdatePaymentSender(baskets), BasketItemsLoader(baskets), BasketCallable(baskets), GroupSummaryByUuidFunction(baskets),
            OrderUserLoader(baskets, users), BasketDetailsByDeliveryFunction(baskets), BasketAddressEditor(baskets),
            BasketDetailsCallable(baskets), UserProfileCall(users), BasketDetailsWalletFunction(baskets),
            GetCreditCardsUseCase(cards), PromoThresholdChecker(), PromoShortfallCalculator(), TopUpWalletUseCase(cards),
            ApiModule().providePaymentCardService(retrofit), ApiModule().provideOrderService(retrofit),
            PrinelioEventLogger(), FeatureFlagUseCase(RemoteConfigSource()))
    }

    /** The first argument of the [nth] call of [name], waited for on the main looper. */
    private fun argOf(name: String, nth: Int = 1): Any? {
        // Waits until at least nth calls of this name were recorded, then takes the one at index
        // nth - 1. For example, nth = 2 returns the second showBasket.
        TestNetwork.awaitMain { calls.count { it.first == name } >= nth }
        // The elvis branch also fires when the call exists but its first argument was null, and
        // the message lists every call name recorded.
        return calls.filter { it.first == name }.getOrNull(nth - 1)?.second
            ?: throw AssertionError("the screen got no $name (calls: ${calls.map { it.first }})")
    }

    @Test
    fun checkoutShowsTheServersBasketAndReceiptAndChangesItsDeliveryTime() {
        val presenter = presenter()
        // Loading the basket should make the presenter call showBasket and showReceipt with the
        // server's figures: an 80.0 subtotal and delivery time NOW.
        presenter.loadBasket()

        val basket = argOf("showBasket") as Basket
        assertEquals(80.0, basket.subtotal, 0.0)
        assertEquals("NOW", basket.deliveryTime)
        val receipt = argOf("showReceipt") as Receipt
        assertEquals(80.0, receipt.subTotal, 0.0)
        // The receipt's delivery fee must equal the basket's delivery fees.
        assertEquals(basket.deliveryFees, receipt.deliveryFee, 0.0)

        // Changing the delivery time should show the basket a second time, so the second
        // showBasket is awaited, not the first.
        presenter.setDeliveryTime(DeliveryTimeType.IFTAR)
        assertEquals("IFTAR", (argOf("showBasket", 2) as Basket).deliveryTime)
    }
}
