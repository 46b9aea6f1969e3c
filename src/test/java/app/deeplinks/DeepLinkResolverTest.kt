package app.deeplinks

import android.content.Context
import app.config.source.MoshiProvider
import app.config.source.SocialApi
import app.di3.NetworkModule
import app.user.session.DeepLinkResolver
import com.prinelio.datasource.remote.services.AuthApiInterface
import com.prinelio.datasource.remote.services.endpoint.ProductionEndpointManagerImpl
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import stubserver.ApiServer

/** The server resolver behind J41: shared links resolve to what they point at, a dead link is an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkResolverTest {

    private lateinit var server: ApiServer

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

    private fun resolver(): DeepLinkResolver {
        val context = RuntimeEnvironment.getApplication()
        val module = NetworkModule()
        lateinit var retrofit: Retrofit
        val client = module.provideOkHttpClient(
            context, { retrofit.create(AuthApiInterface::class.java) },
            context.getSharedPreferences("prinelio", Context.MODE_PRIVATE), Interceptor { it.proceed(it.request()) }
        )
        retrofit = module.provideRetrofit(MoshiProvider.createMoshi(), client, ProductionEndpointManagerImpl())
        val links = DeepLinkModule()
        return DeepLinkResolver(links.provideRepository(links.provideRemoteSource(retrofit.create(SocialApi::class.java))))
    }

    @Test
    fun sharedLinksResolveAndADeadLinkFails() {
        val resolver = resolver()
        val restaurant = resolver.resolveLink("https://www.prinelio.com/restaurant/koshary-el-tahrir").blockingGet()
        assertEquals("restaurant" to "koshary-el-tahrir", restaurant.type to restaurant.data.restaurant)
        val order = resolver.resolveLink("https://foodapp.example/orders/K7Q2").blockingGet()
        assertEquals("order-details" to "K7Q2", order.type to order.data.orderShortCode)

        val error = runCatching { resolver.resolveLink("https://www.prinelio.com/restaurant/closed-long-ago").blockingGet() }
            .exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }
}
