package app.parsing

import app.config.source.MoshiProvider
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import io.reactivex.Single as w_2

class SocialValidationParser {
    fun parse(socialValidationJson: String): w_2<SocialValidationResponse> {
        return try {
            val adapter = MoshiProvider.createMoshi()
                .adapter(SocialValidationResponse::class.java)
            w_2.just(adapter.fromJson(socialValidationJson))
        } catch (e: Exception) {
            w_2.just(SocialValidationResponse(emptyList()))
        }
    }
}
