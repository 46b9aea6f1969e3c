/*
 * Builds an OkHttp interceptor that lets every response through and, when a response is not
 * successful, reports it to the session store as a "Network error" callback. The report carries
 * the request URL, the status code, the request headers with credential headers masked, and the
 * start of the response body.
 */
package app.di2

import app.analytics.AnalyticsParams
import app.analytics.SessionStore
import okhttp3.Interceptor

class AnalyticsInterceptorFactory {

    fun createAnalyticsInterceptor(prineLioAnalytics: SessionStore) = Interceptor { chain ->
        val request = chain.request().newBuilder().build()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            val requestUrl = request.url.toString()
            val errorCode = response.code
            val headers = maskSensitiveHeaders(request.headers.toString())
            // peekBody copies at most 2048 bytes without consuming the body, so the caller can
            // still read the full response afterwards.
            val responseBody = response.peekBody(2048L).string()
            val params = AnalyticsParams()
                .put("RequestUrl", requestUrl)
                .put("ErrorCode", errorCode)
                .put("Headers", headers)
                .put("ResponseBody", responseBody)
            prineLioAnalytics.registerCallback("Network error", params)
        }
        // The response is returned whether or not it was reported.
        response
    }

    private fun maskSensitiveHeaders(headers: String): String =
        headers.lineSequence().joinToString("\n") { line ->
            val name = line.substringBefore(':').trim()
            // Matching is case-insensitive on the trimmed text before the first colon, so "cookie:
            // a=b" keeps its name but has its value replaced by the mask, while other lines pass
            // through unchanged.
            if (SENSITIVE_HEADERS.any { it.equals(name, ignoreCase = true) }) "$name: ██" else line
        }

    private companion object {
        val SENSITIVE_HEADERS = listOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie")
    }

}
