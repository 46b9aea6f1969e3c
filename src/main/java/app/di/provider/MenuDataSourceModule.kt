/*
 * Builds the menu data chain: a MenuItemRepositoryImpl over the RestaurantService, then a
 * MenuRepositoryImpl that delegates every call to it.
 */
package app.di.provider

import app.config.source.RestaurantService
import menu.item.MenuItemRepository
import menu.item.MenuItemRepositoryImpl

class MenuDataSourceModule {

    fun provideRemoteDataSource(api: RestaurantService): MenuItemRepository {
        return MenuItemRepositoryImpl(api)
    }

    fun provideRepository(remoteDataSource: MenuItemRepository): MenuRepository {
        return MenuRepositoryImpl(remoteDataSource)
    }
}
