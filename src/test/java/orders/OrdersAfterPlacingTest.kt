/*
 * Signs in against a stub API server and checks, end to end through the order data path, what
 * happens to orders after they are placed: tracking, sold-out holds, shared orders, feedback and
 * cancellation. signIn starts the server and points the app's API host at it. It then builds an
 * OkHttp client and Retrofit, logs in by email, and saves the returned access token in the same
 * preferences the client was given. Each test wraps the repository, the service or the order API
 * in a use-case object and blocks on its Rx result. The stub moves the active order forward on
 * each status call.
 */
package orders

import android.content.Context
import app.config.source.ApiModule
import app.config.source.MoshiProvider
import app.config.source.OrderService
import app.di.endpoint.EndpointManagerModule
import app.di3.ApiServicesModule
import app.di3.NetworkModule
import app.errors.BadRequestException
import app.errors.NoUnratedOrdersException
import app.order.OrderCancelFunction
import app.order.OrderStatusFunction
import app.order.SharedOrderFunction
import app.order.TripDetailsFunction
import app.referral.OrderUnavailableItemsUseCase
import com.prinelio.datasource.remote.services.order.OrderApiService
import com.prinelio.app.models.OrderFeedbackRequest
import com.prinelio.app.models.RestaurantReview
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.others.OrderCancelBody
import com.prinelio.datasource.remote.services.AuthApiInterface
import okhttp3.Interceptor
import order.OrderRepositoryImpl
import orderfeedback.OrderFeedbackRepositoryImpl
import orders.data.OrderDataModule
import orders.data.OrderRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubserver.ApiServer

/** Orders after placing, through the order data path (OrderDataModule's repository over OrderService) against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrdersAfterPlacingTest {

    private lateinit var server: ApiServer
    private lateinit var service: OrderService
    private lateinit var orders: OrderRepository
    private lateinit var orderApi: OrderApiService

    @Before
    fun signIn() {
        server = ApiServer.start()
        // Points the app's API host at the stub; stopServer clears it again, so no later test
        // inherits this server's address.
        System.setProperty("prinelio.api.host", server.url())
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("prinelio", Context.MODE_PRIVATE)
        val module = NetworkModule()
        // Declared lateinit before the client because the client's auth lambda refers to it; the
        // lambda only reads it when invoked, after the next assignment, and an earlier read would
        // throw UninitializedPropertyAccessException.
        lateinit var retrofit: Retrofit
        // The interceptor passed here forwards each request unchanged.
        val client = module.provideOkHttpClient(
            context, { retrofit.create(AuthApiInterface::class.java) }, prefs, Interceptor { it.proceed(it.request()) }
        )
        retrofit = module.provideRetrofit(MoshiProvider.provideMoshi(), client, EndpointManagerModule().provideEndpointManager())
        val api = ApiModule()
        val tokens = api.provideAuthApi(retrofit)
            .loginWithEmail(AuthPayload("omar@example.com", "secret123")).blockingGet()
        // commit() writes synchronously, so the token is stored before any order request below is
        // made.
        prefs.edit().putString("prinelio_access_token", tokens.accessToken).commit()
        service = api.provideOrderService(retrofit)
        orderApi = ApiServicesModule.provideOrderApi(retrofit)
        val data = OrderDataModule()
        orders = data.createOrderRepository(data.createRemoteDataSource(service))
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    @Test
    fun trackOrderFollowsItsStateToTheDriver() {
        val status = OrderStatusFunction(orders)
        // The first two status calls on the same order report PENDING, then ACCEPTED; the third
        // call, below, reports OUT_FOR_DELIVERY.
        assertEquals(listOf("PENDING", "ACCEPTED"), List(2) { status.apply("order-omar-active").blockingGet().state })
        val out = status.apply("order-omar-active").blockingGet()
        assertEquals("OUT_FOR_DELIVERY", out.state)
        // The !! fails the test with a NullPointerException if the out-for-delivery status carries
        // no trip UUID.
        assertEquals("Karim Adel", TripDetailsFunction(orders).apply(out.tripUUID!!).blockingGet().driverName)
    }

    @Test
    fun soldOutItemsHoldTheOrderAndAreListed() {
        val held = OrderStatusFunction(orders).apply("order-omar-soldout").blockingGet()
        assertEquals("INSPECTING" to "REJECTED_ITEMS_UNAVAILABLE", held.state to held.actionType)
        // This goes through OrderApiService and OrderRepositoryImpl, not the orders repository the
        // other checks use.
        val items = OrderUnavailableItemsUseCase(OrderRepositoryImpl(orderApi))
        val unavailable = items.getUnAvailableItems("order-omar-soldout").blockingGet()
        assertEquals(listOf("Rice pudding"), unavailable.getUnavailableItems().map { it.getItemName() })
        assertFalse(unavailable.isAllItemsUnavailable())
        // An empty order id yields an IllegalArgumentException; test() records the error instead
        // of throwing it.
        assertTrue(items.getUnAvailableItems("").test().errors().single() is IllegalArgumentException)
    }

    @Test
    fun sharedOrderOpensByItsShortCode() {
        val shared = SharedOrderFunction(orders).apply("K7Q2").blockingGet()
        assertEquals("Omar Fathy", shared.ref.senderName)
        assertEquals(listOf("Koshary", "Rice pudding"), shared.data.items.map { it.itemName })
    }

    @Test
    fun rateTheLastUnratedOrder() {
        val feedback = OrderFeedbackRepositoryImpl(service)
        val unrated = feedback.getLastUnratedOrder().blockingGet()
        assertEquals("order-omar-delivered", unrated.orderUUID)
        assertEquals(5, unrated.insights!!.size)
        feedback.submitFeedback(unrated.orderUUID, OrderFeedbackRequest(emptyList(), RestaurantReview(5, "Good", null)))
            .blockingAwait()
        // Once feedback is submitted, no unrated order remains, so the same lookup now fails with
        // NoUnratedOrdersException.
        feedback.getLastUnratedOrder().test().await().assertError(NoUnratedOrdersException::class.java)
    }

    @Test
    fun cancellingAnOrderOutForDeliveryIsRefused() {
        val status = OrderStatusFunction(orders)
        // These two status calls move the stub's active order forward before the cancellation is
        // tried.
        status.apply("order-omar-active").blockingGet()
        status.apply("order-omar-active").blockingGet()
        // The refusal comes back as a successful value holding a BadRequestException rather than
        // as an Rx error, so blockingGet returns it instead of throwing.
        val error = OrderCancelFunction(orders).apply("order-omar-active", OrderCancelBody("Late")).blockingGet()
        assertTrue(error is BadRequestException)
    }
}
