/*
 * Resolves a link string by passing it straight to DeepLinkDataSource.fetchDeepLinks, with no
 * mapping or error handling added.
 */
package app.user.session

import app.deeplinks.DeepLinkDataSource
import com.prinelio.app.layers.entities.deeplinks.DeepLinksResponse
import io.reactivex.Single

class DeepLinkResolver(
    private val deepLinkRepository: DeepLinkDataSource
) {

    fun resolveLink(link: String): Single<DeepLinksResponse> =
        deepLinkRepository.fetchDeepLinks(link)
}
