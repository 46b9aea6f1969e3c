package app.parsing

import app.config.source.MoshiProvider
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import cs.w_2

class SocialValidationParser {
    fun parse(socialValidationJson: String): w_2<SocialValidationResponse> {
        return try {
            val adapter = MoshiProvider.createMoshi()
                .c(SocialValidationResponse::class.java)
            w_2.y(adapter.c(socialValidationJson))
        } catch (e: Exception) {
            w_2.y(SocialValidationResponse(emptyList()))
        }
    }
}
