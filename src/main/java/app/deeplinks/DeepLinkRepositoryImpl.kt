/*
 * Deep link repository that passes each fetchDeepLinks call straight to the remote source and
 * returns that source's Single unchanged.
 */
package app.deeplinks

import app.deeplinks2.DeepLinksSource
import com.prinelio.app.layers.entities.deeplinks.DeepLinksResponse
import io.reactivex.Single

class DeepLinkRepositoryImpl(
    private val remoteDataSource: DeepLinksSource,
) : DeepLinkDataSource {

    override fun fetchDeepLinks(link: String): Single<DeepLinksResponse> =
        remoteDataSource.fetchDeepLinks(link)
}
