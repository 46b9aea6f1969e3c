package support

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import app.di3.NetworkModule
import com.prinelio.datasource.remote.services.AuthApiInterface
import com.prinelio.datasource.remote.services.endpoint.ProductionEndpointManagerImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** The app's Retrofit, built by its NetworkModule over the preferences the session lives in. */
object TestNetwork {

    val prefs: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("prinelio", Context.MODE_PRIVATE)

    fun retrofit(moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()): Retrofit {
        val context = RuntimeEnvironment.getApplication()
        val module = NetworkModule()
        lateinit var retrofit: Retrofit
        val client = module.provideOkHttpClient(
            context, { retrofit.create(AuthApiInterface::class.java) }, prefs, Interceptor { it.proceed(it.request()) }
        )
        retrofit = module.provideRetrofit(moshi, client, ProductionEndpointManagerImpl())
        return retrofit
    }

    /** Runs the main looper until [done] holds, as results are delivered on the main thread. */
    fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
