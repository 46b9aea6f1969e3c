package app.di2

import app.analytics.AnalyticsParams
import app.analytics.SessionStore
import fx.w_2

class AnalyticsInterceptorFactory {

    fun createAnalyticsInterceptor(prineLioAnalytics: SessionStore) = w_2 { chain ->
        val request = chain.request().i().a()
        val response = chain.a(request)
        if (!response.i0()) {
            val requestUrl = request.k().toString()
            val errorCode = response.z()
            val headers = maskSensitiveHeaders(request.e().toString())
            val responseBody = response.b0(2048L).G()
            val params = AnalyticsParams()
                .a("RequestUrl", requestUrl)
                .a("ErrorCode", errorCode)
                .a("Headers", headers)
                .a("ResponseBody", responseBody)
            prineLioAnalytics.d("Network error", params)
        }
        response
    }

    /**
     * Masks a line when the text before its first colon matches a listed name, ignoring case.
     * "cookie: a=1" becomes "cookie: ██"; other lines pass through unchanged.
     */
    private fun maskSensitiveHeaders(headers: String): String =
        headers.lineSequence().joinToString("\n") { line ->
            val name = line.substringBefore(':').trim()
            if (SENSITIVE_HEADERS.any { it.equals(name, ignoreCase = true) }) "$name: ██" else line
        }

    private companion object {
        /**
         * These names are compared case-insensitively, so their spelling here needn't match
         * request casing.
         */
        val SENSITIVE_HEADERS = listOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie")
    }

}
