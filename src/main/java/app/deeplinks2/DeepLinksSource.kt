package app.deeplinks2

import com.prinelio.app.layers.entities.deeplinks.DeepLinksResponse
import cs.w_2

/**
 * Callers depend on this interface; DeepLinksApiSource supplies the API-backed version.
 */
interface DeepLinksSource {

    fun fetchDeepLinks(link: String): w_2<DeepLinksResponse>
}
