/*
 * An OkHttp interceptor that hands the request on through chain.proceed and returns the response.
 * Its Builder takes only a Context, so every other constructor argument keeps its null default.
 */
package app.network.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ContentCollectingInterceptor(
    context: Context,
    collector: Any? = null,
    maxContentLength: Any? = null,
    headersToRedact: Any? = null,
    alwaysReadResponseBody: Any? = null,
) : Interceptor {

    class Builder(private val context: Context) {

        fun build() =
            ContentCollectingInterceptor(
                context = context,
            )
    }

    // Passes every request through unchanged.
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
