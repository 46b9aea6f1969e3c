/*
 * Builds a basket against a fresh stub API server and checks what the basket use cases and the raw
 * BasketApi return after edits. The basket holds two medium koshary with the onion extra, plus a
 * rice pudding. Before each test, the server is started and its URL is put in the API host
 * property, the user logs in, and the basket is filled. The pudding's basket-item UUID is kept for
 * the tests to use. After each test, the server is stopped and the property is cleared, so no test
 * sees another's basket.
 */
package basket

import app.auth.AuthRepositoryImpl
import app.auth.remote.ApiAuthRemoteDataSource
import app.auth2.SharedPrefsTokenStorage
import app.basket3.BasketSummary
import app.config.source.AuthApi
import app.config.source.BasketApi
import app.config.source.MoshiProvider
import basket.mapper.sumExtraPrices
import basket.mapper.sumItemQuantities
import basket.remote2.BasketModule
import basket2.BasketItemsUseCase
import basket2.BasketUseCase
import com.prinelio.app.layers.entities.basket.requests.ApplyPromo
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.app.layers.presentation.features.checkout.BasketDetailsMapper1
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.basket.ItemExtraCategoryRequest
import com.prinelio.datasource.remote.model.basket.OrderItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork

/** Editing the basket, its promo code and checkout's basket: a basket of two koshary with fried onions and a rice pudding, edited through the basket use cases. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasketJobsTest {

    private lateinit var server: ApiServer
    private lateinit var api: BasketApi
    private lateinit var repository: BasketRepository
    /**
     * The pudding's basket-item UUID, not its item UUID. It is read from the add-item response
     * because the server assigns it.
     */
    private lateinit var puddingUUID: String

    @Before
    fun fillBasket() {
        server = ApiServer.start()
        System.setProperty("prinelio.api.host", server.url())
        // Logs in before any basket call, keeping the token in the shared test prefs through
        // SharedPrefsTokenStorage.
        AuthRepositoryImpl(ApiAuthRemoteDataSource(TestNetwork.retrofit().create(AuthApi::class.java)), SharedPrefsTokenStorage(TestNetwork.prefs))
            .loginViaEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        val retrofit = TestNetwork.retrofit(MoshiProvider.createMoshi())
        api = retrofit.create(BasketApi::class.java)
        val onions = ItemExtraCategoryRequest("xcat-koshary-toppings", listOf("xsz-onions"))
        api.createBasket(
            CreateBasketData("restaurant-koshary", "branch-koshary-maadi", "zone-degla", null, OrderItem(itemSizeUUID = "isz-koshary-m", quantity = 2, extras = listOf(onions)))
        ).blockingGet()
        // Here single fails setup if the pudding is missing from the returned categories or
        // appears more than once.
        puddingUUID = api.addBasketItem(OrderItem(itemSizeUUID = "isz-rice-pudding")).blockingGet()
            .data.categories.flatMap { it.items }.single { it.itemUUID == "item-rice-pudding" }.basketItemUUID
        val module = BasketModule()
        // The repository sits on basket.api.BasketApi, a different interface from the app.config
        // BasketApi in api, built from the same Moshi retrofit.
        repository = module.createBasketRepository(module.createRemoteDataSource(retrofit.create(basket.api.BasketApi::class.java)))
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    @Test
    fun removingAnItemLeavesTheOthersAndTheirTotals() {
        // Passing the pudding's UUID leaves only the two koshary. So the quantities sum to 2, the
        // single item's extras cost 5.0, and the subtotal is 80.0.
        val basket: BasketSummary = BasketItemsUseCase(repository).fetchBasketItems(listOf(puddingUUID)).blockingGet()
        assertEquals(2, basket.sumItemQuantities())
        assertEquals(5.0, basket.data.categories.single().items.single().sumExtraPrices(), 0.0)
        assertEquals(80.0, basket.data.receipt.subTotal, 0.0)
    }

    @Test
    fun promoCodeDiscountsTheBasketUntilItIsRemoved() {
        // This call returns a Retrofit Response, so its body is unwrapped. With the promo, the
        // 100.0 subtotal drops to 90.0.
        val applied = api.applyBasketPromo(ApplyPromo("KOSHARY10")).blockingGet().body()!!
        assertEquals("KOSHARY10", applied.data.promo!!.code)
        assertEquals(90.0, applied.data.receipt.subTotalAfterDiscount, 0.0)

        // The basket fetched through the use case comes back with no promo and the undiscounted
        // 100.0.
        val removed = BasketUseCase(repository).fetchBasket()!!.blockingGet()
        assertNull(removed.data.promo)
        assertEquals(100.0, removed.data.receipt.subTotalAfterDiscount, 0.0)
    }

    @Test
    fun checkoutKeepsTheServersTotalsPromoAndPayment() {
        api.applyBasketPromo(ApplyPromo("KOSHARY10")).blockingGet()

        // The mapper must carry the server's figures as they are. With a 10.0 delivery fee and the
        // promo applied, the total is still 100.0, not a sum the mapper works out itself.
        val basket = BasketDetailsMapper1(api.getBasketDetails().blockingGet())

        assertEquals(100.0, basket.subtotal, 0.0)
        assertEquals(10.0, basket.deliveryFees, 0.0)
        assertEquals(100.0, basket.total, 0.0)
        assertEquals("KOSHARY10", basket.promoCode)
        assertEquals("CASH_ON_DELIVERY", basket.paymentType)
        assertEquals(2, basket.categories.size)
    }
}
