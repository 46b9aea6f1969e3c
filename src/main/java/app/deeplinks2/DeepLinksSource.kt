/*
 * Contract for resolving a link string into a deep-link response, delivered as an RxJava Single.
 */
package app.deeplinks2

import com.prinelio.app.layers.entities.deeplinks.DeepLinksResponse
import io.reactivex.Single

interface DeepLinksSource {

    fun fetchDeepLinks(link: String): Single<DeepLinksResponse>
}
