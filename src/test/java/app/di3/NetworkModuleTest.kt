/*
 * Sends the app's startup calls through its own NetworkModule and ApiModule to the local
 * ApiServer, whose address each test publishes in prinelio.api.host before building anything.
 * retrofit() assembles the client and Retrofit from the module, with an interceptor that passes
 * each request on unchanged. Each test then asks ApiModule for a service. The tests cover location
 * detection, versioned lookups, a promo code and a device model name with a non-ASCII letter.
 */
package app.di3

import android.content.Context
import app.config.source.ApiModule
import app.config.source.MoshiProvider
import app.di.endpoint.EndpointManagerModule
import com.prinelio.datasource.remote.model.others.LookupsRequestBody
import com.prinelio.datasource.remote.services.AuthApiInterface
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import retrofit2.Retrofit
import stubserver.ApiServer

/** The start's calls through the app's network layer, sent by the setting prinelio.api.host to the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkModuleTest {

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

    /**
     * Builds a fresh stack on each call; the lateinit lets the client's auth lambda reach the
     * Retrofit that is itself created from that client.
     */
    private fun retrofit(): Retrofit {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("prinelio", Context.MODE_PRIVATE)
        val module = NetworkModule()
        lateinit var retrofit: Retrofit
        val client = module.provideOkHttpClient(
            context, { retrofit.create(AuthApiInterface::class.java) }, prefs, Interceptor { it.proceed(it.request()) }
        )
        retrofit = module.provideRetrofit(MoshiProvider.provideMoshi(), client, EndpointManagerModule().provideEndpointManager())
        return retrofit
    }

    @Test
    fun startupCallsAreAnsweredFromTheServersData() {
        val api = ApiModule()
        val retrofit = retrofit()
        val located = api.provideSocialApi(retrofit).detectLocation(29.962, 31.272).blockingGet()
        assertEquals(listOf("Cairo", "Maadi", "Degla"), listOf(located.city!!.name, located.area!!.name, located.zone!!.name))
        // 29.962, 31.272 resolves to Cairo, Maadi and Degla, while 0.0, 0.0 comes back with no
        // zone.
        assertNull(api.provideSocialApi(retrofit).detectLocation(0.0, 0.0).blockingGet().zone)

        val profiles = api.provideProfileService(retrofit)
        val lookups = profiles.getLookups(LookupsRequestBody(null)).blockingGet()
        assertEquals(listOf("Cairo", "Alexandria"), lookups.lookups!!.cities.map { it.name })
        // Each zone carries its area's UUID, which links Degla to area-maadi.
        assertEquals("area-maadi", lookups.lookups!!.zones.first { it.name == "Degla" }.areaUUID)
        // A null version gets the full lookups; sending back the version just received gets null
        // lookups, so an unchanged version brings no data.
        assertNull(profiles.getLookups(LookupsRequestBody(lookups.version)).blockingGet().lookups)
    }

    @Test
    fun absoluteUrlsOfTheApiHostsGoToTheServerToo() {
        val promo = ApiModule().provideBasketApi(retrofit()).getPromo("koshary10").blockingGet()
        // The code is sent in lowercase and named in uppercase in the answer.
        assertEquals("KOSHARY10", promo.name)
        // A delta of 0.0 demands exactly 10.0.
        assertEquals(10.0, promo.discount!!, 0.0)
    }

    /** The start on a phone whose model name has a letter outside ASCII: its calls are still answered. */
    @Test
    fun aModelNameOutsideAsciiStillGetsAnswers() {
        // Set before retrofit() builds the client, so that client is created under this model
        // name.
        ShadowBuild.setModel("Moto É")
        assertEquals("KOSHARY10", ApiModule().provideBasketApi(retrofit()).getPromo("koshary10").blockingGet().name)
    }
}
