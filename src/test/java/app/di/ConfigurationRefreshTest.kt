/*
 * Runs ConfigurationRepository over the app's own NetworkModule client, pointed at the local
 * ApiServer through the prinelio.api.host property. The first getConfiguration reads
 * basketSummaryInterval from the server and writes it to SharedPreferences. After the server is
 * stopped, a second call still returns 10, which can then only come from the store.
 */
package app.di

import android.content.Context
import app.config.source.MoshiProvider
import app.config.source.SocialApi
import app.di3.NetworkModule
import app.settings.storage.SharedPrefsSettingsStore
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
import retrofit2.Retrofit
import settings.config.ApiConfigurationSource
import stubserver.ApiServer

/** The server's settings are stored on the first read, later reads come from the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigurationRefreshTest {

    private lateinit var server: ApiServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ApiServer.start()
        // The property is set before the test builds its client and Retrofit, so they pick up the
        // local server's address.
        System.setProperty("prinelio.api.host", server.url())
    }

    @After
    fun clear() {
        System.clearProperty("prinelio.api.host")
    }

    @Test
    fun settingsAreFetchedOnceThenReadFromTheStore() {
        val prefs = context.getSharedPreferences("prinelio", Context.MODE_PRIVATE)
        val module = NetworkModule()
        // Client and Retrofit need each other: the client's AuthApiInterface lambda refers to
        // retrofit, which is only assigned two steps later, so that lambda must not run before
        // then.
        lateinit var retrofit: Retrofit
        val client = module.provideOkHttpClient(
            context, { retrofit.create(AuthApiInterface::class.java) }, prefs, Interceptor { it.proceed(it.request()) }
        )
        retrofit = module.provideRetrofit(MoshiProvider.createMoshi(), client, ProductionEndpointManagerImpl())
        val repository = ConfigurationRepository(SharedPrefsSettingsStore(prefs), ApiConfigurationSource(retrofit.create(SocialApi::class.java)))

        assertEquals(10, repository.getConfiguration().blockingGet().android.basketSummaryInterval)
        // A missing key would read as the default 0, so 10 shows that the first call stored the
        // value.
        assertEquals(10, prefs.getInt("prinelio_group_summary_refresh", 0))

        // With the server down, the second 10 cannot come from a request.
        server.stop()
        assertEquals(10, repository.getConfiguration().blockingGet().android.basketSummaryInterval)
    }
}
