/*
 * Parses social validation JSON with a Moshi adapter. It falls back to a response with an empty
 * list when anything in the try block throws.
 */
package app.parsing

import app.config.source.MoshiProvider
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import io.reactivex.Single

class SocialValidationParser {
    fun parse(socialValidationJson: String): Single<SocialValidationResponse> {
        return try {
            val adapter = MoshiProvider.createMoshi()
                .adapter(SocialValidationResponse::class.java)
            // A null from fromJson makes Single.just throw, which also lands in the fallback.
            Single.just(adapter.fromJson(socialValidationJson))
        } catch (e: Exception) {
            Single.just(SocialValidationResponse(emptyList()))
        }
    }
}
