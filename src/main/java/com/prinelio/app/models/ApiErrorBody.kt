package com.prinelio.app.models

import android.os.Parcelable
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parcelize
import app.config.source.MoshiProvider

@Parcelize
data class ApiErrorBody(val error: String?, val additionalInfo: Map<String, String>?) : Parcelable {

    companion object {

        /**
         * Parses a JSON string into an instance of [ApiErrorBody].
         * @param moshi Moshi client.
         * @param json String representation of the error body retrieved from the API response.
         * @return [ApiErrorBody] object, null if parsing fails.
         */
        fun parse(moshi: Moshi = MoshiProvider.provideMoshi(), json: String): ApiErrorBody? {
            // Any exception, malformed JSON included, is printed and turned into null, so callers
            // only need a null check.
            return try {
                val adapter = moshi.adapter(ApiErrorBody::class.java)
                adapter.fromJson(json)
            }catch (e: Exception) { e.printStackTrace(); null }
        }

    }
}
