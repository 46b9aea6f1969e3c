package app.usecase

import app.feed.repository.RecommendationRepository
import domain.ItemTagRestaurants
import io.reactivex.rxjava3.core.Single

class GetTagsUseCase(private val repository: RecommendationRepository) {
    /**
     * size defaults to null and is passed to the repository unchanged.
     */
    fun getTags(areaUUID: String, size: Long? = null): Single<List<ItemTagRestaurants>> =
        repository.getItemTagRestaurants(areaUUID, size = size)
}
