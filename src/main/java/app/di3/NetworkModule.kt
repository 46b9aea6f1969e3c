/*
 * Builds the HTTP stack: an OkHttpClient that stamps client, device, language, location and token
 * headers on each request, can reroute API hosts, then hands off to error logging and content
 * collection, plus a Retrofit on that client. Most header values are read from SharedPreferences
 * on every request, so values saved there reach the next call without rebuilding the client. The
 * Retrofit from provideRetrofit feeds ApiServicesModule, whose AuthApiInterface returns here
 * lazily for the Authenticator.
 */
package app.di3

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.device.DeviceInfoProvider
import app.network.interceptor.ContentCollectingInterceptor
import app.prefs.LocaleHelper
import app.schedulers.DefaultSchedulerProvider
import app.schedulers.SchedulerProvider
import com.prinelio.datasource.remote.error.NoInternetConnectionError
import com.prinelio.datasource.remote.model.other.AuthInfo
import com.prinelio.datasource.remote.model.other.Utils
import com.prinelio.datasource.remote.services.AuthApiInterface
import com.prinelio.datasource.remote.services.Authenticator
import com.prinelio.datasource.remote.services.Network
import com.prinelio.datasource.remote.services.endpoint.EndpointManager
import com.squareup.moshi.Moshi
import dagger.Lazy
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

class NetworkModule {

    /**
     * A missing key gives the "" default, and the language code is uppercased with the device's
     * default locale.
     */
    private fun readAuthInfo(
        sharedPreferences: SharedPreferences,
        context: Context
    ): AuthInfo {
        return AuthInfo(
            token = sharedPreferences.getString("prinelio_access_token", "")!!,
            refreshToken = sharedPreferences.getString("prinelio_refresh_token", "")!!,
            lang = LocaleHelper.getLanguageCode(context).uppercase(Locale.getDefault()),
            userLat = sharedPreferences.getString("prinelio_user_latitude", "")!!,
            userLong = sharedPreferences.getString("prinelio_user_longitude", "")!!,
            userCompany = sharedPreferences.getString("prinelio_company_name", "")!!,
            userAreaUUID = sharedPreferences.getString("prinelio_user_area_id", "")!!,
            userZoneUUID = sharedPreferences.getString("prinelio_user_zone_id", "")!!
        )
    }


    fun provideOkHttpClient(
        context: Context,
        authApi: Lazy<AuthApiInterface>,
        sharedPreferences: SharedPreferences,
        errorLoggerInterceptor: Interceptor,
    ): OkHttpClient {

        // Filled in asynchronously once the device name lookup completes
        var currentDeviceModel: String = ""


        // The callback may fire after the client is built, and the interceptor reads the variable
        // at request time, so earlier requests send an empty Device-Model, and a null info keeps
        // the previous value.
        val deviceModelProvider = DeviceInfoProvider.getInstance(context)
        deviceModelProvider.getDeviceInfo { info, _ ->
            currentDeviceModel = if (info != null) info.name else currentDeviceModel
        }


        // The same 30 s bounds connect, write and read, and callTimeout also caps the whole call,
        // retries and redirects included.
        val timeout = 30L // in seconds
        // Application interceptors run in the order added: headers, host override, error logger,
        // content collector. The Authenticator gets an AuthInfo read once at build time, and
        // authApi stays Lazy because AuthApiInterface is created from the Retrofit that wraps this
        // client.
        return OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .callTimeout(timeout, TimeUnit.SECONDS)
            .addInterceptor(Interceptor.invoke { chain ->
                val info = readAuthInfo(sharedPreferences, context)

                // When offline, the request fails here, before any later interceptor runs or
                // anything is sent.
                if (!Utils.isOnline(context)) {
                    throw NoInternetConnectionError()
                }

                val originalRequest = chain.request()

                // header() replaces a same-named value and rejects non-ASCII text, so Device-Model
                // and userCompany are removed here and re-added below with addUnsafeNonAscii, each
                // ending up once.
                val builder: Request.Builder = originalRequest.newBuilder()
                    .header("Accept", "application/json")
                    .header("X-Client-Id", "YOUR_CLIENT_ID")
                    .header("X-Device-Id", Utils.getDeviceId(context))
                    .header("Client-Model", "Android")
                    .removeHeader("Device-Model")
                    .header("Client-Version", Network.getVersionName(context))
                    .header("lang", info.lang)
                    .header("userLat", info.userLat)
                    .header("userLong", info.userLong)
                    .removeHeader("userCompany")
                    .header("userArea", info.userAreaUUID)
                    .header("userZone", info.userZoneUUID)
                    .method(originalRequest.method, originalRequest.body)

                // An Authorization header already on the request is kept as it is
                if (originalRequest.header("Authorization").isNullOrEmpty()) {
                    builder.header("Authorization", "Bearer ${info.token}")
                }
                builder.headers(
                    builder.build().headers.newBuilder()
                        .addUnsafeNonAscii("Device-Model", currentDeviceModel)
                        .addUnsafeNonAscii("userCompany", info.userCompany)
                        .build()
                )

                chain.proceed(builder.build())
            })
            .addInterceptor(Interceptor.invoke { chain ->
                // With the setting prinelio.api.host, calls to the API hosts (absolute URLs too) go
                // to the local replacement server that it names.
                val host = System.getProperty("prinelio.api.host")?.toHttpUrl()
                // The property is read per request, and a value that is not a valid URL makes
                // toHttpUrl throw.
                val url = chain.request().url
                // Only scheme, host and port are swapped, so api.example/v1/orders keeps its
                // /v1/orders path, query, headers and body on the replacement server, and other
                // hosts pass through unchanged.
                chain.proceed(
                    if (host == null || (url.host != "api.example" && url.host != "www.food-ordering.example")) chain.request()
                    else chain.request().newBuilder().url(url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()).build()
                )
            })
            .addInterceptor(errorLoggerInterceptor)
            .addInterceptor(ContentCollectingInterceptor.Builder(context).build())
            .authenticator(
                Authenticator(
                    readAuthInfo(sharedPreferences, context),
                    {
                        // This callback sends the logout broadcast only inside the app process.
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent("ACTION_LOGOUT"))
                    },
                    authApi,
                    sharedPreferences
                )
            )
            .build()
    }



    fun provideLocalStorage(): SchedulerProvider = DefaultSchedulerProvider()

    fun provideRetrofit(
        moshi: Moshi,
        okHttpClient: OkHttpClient,
        endpointManager: EndpointManager
    ): Retrofit {
        // The base URL is taken once, when Retrofit is built, and Retrofit requires it to end in
        // "/". Scalars precedes Moshi because converters are tried in order, so String and
        // primitive bodies stay plain text.
        return Retrofit.Builder()
            .baseUrl(endpointManager.getEndpointUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }
}
