/*
 * Loads one page of tracking information by passing the index, page size and flag straight to the
 * repository.
 */
package app.paging

import app.feed.repository.RecommendationRepository
import app.tracking.TrackingDomain

class RecommendedPageSource(private val repository: RecommendationRepository) {
    fun loadPage(index: Int,  pageSize: Int, recommended :Boolean):TrackingDomain {
        return repository.getTrackingInfo(index,pageSize,recommended)
    }
}
