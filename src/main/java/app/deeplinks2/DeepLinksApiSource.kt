/*
 * Implements the deep-link source by passing each link straight to the social API's getDeepLink
 * call.
 */
package app.deeplinks2

import app.config.source.SocialApi
import com.prinelio.app.layers.entities.deeplinks.DeepLinksResponse
import io.reactivex.Single

class DeepLinksApiSource(private val api: SocialApi) : DeepLinksSource {

    override fun fetchDeepLinks(link: String): Single<DeepLinksResponse> = api.getDeepLink(link)

}
