/*
 * Builds the item-tag data chain by hand: a DineoutService is wrapped in an API-backed source, and
 * that source is handed to the repository implementation.
 */
package app.itemtag

import app.config.source.DineoutService
import app.itemtags.ApiItemTagRestaurantsSource
import app.itemtags.ItemTagRestaurantsSource

class ItemTagProvider {
    fun provideRemoteDataSource(
        api: DineoutService
    ): ItemTagRestaurantsSource = ApiItemTagRestaurantsSource(api)

    fun provideRepository(
        remoteDataSource: ItemTagRestaurantsSource
    ): ItemTagRepository = ItemTagRepositoryImpl(remoteDataSource)
}
