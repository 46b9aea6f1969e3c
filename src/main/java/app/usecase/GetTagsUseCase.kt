/*
 * Loads item tags for an area and converts the repository's RxJava 3 Single into an RxJava 2
 * Single through the Reactive Streams Publisher bridge.
 */
package app.usecase

import app.feed.repository.RecommendationRepository
import domain.ItemTagRestaurants
import io.reactivex.Single

class GetTagsUseCase(private val repository: RecommendationRepository) {
    operator fun invoke(areaUUID: String, size: Long? = null): Single<List<ItemTagRestaurants>> =
        Single.fromPublisher(repository.getItemTagRestaurants(areaUUID, size = size).toFlowable())
}
