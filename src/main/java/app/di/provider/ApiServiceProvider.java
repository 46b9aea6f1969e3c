/*
 * Dagger factory that builds a MenuItemRepository: get() first obtains a RestaurantService from
 * the injected provider, then passes it to the module's provideRemoteDataSource, and a null result
 * is rejected with a NullPointerException.
 */
package app.di.provider;

import app.config.source.RestaurantService;

import dagger.internal.Factory;

import javax.inject.Provider;

import menu.item.MenuItemRepository;

import dagger.internal.Preconditions;

public final class ApiServiceProvider implements Factory<MenuItemRepository> {
  private final MenuDataSourceModule module;
  private final Provider<RestaurantService> serviceProvider;

  public ApiServiceProvider(MenuDataSourceModule module, Provider<RestaurantService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MenuItemRepository get() {
    // The service provider is asked again on each call, so whether the service is fresh or shared
    // depends on how that provider is bound.
    return provideApiService(module, serviceProvider.get());
  }

  /**
   * Builds the MenuItemRepository from the module and the service, passed through Preconditions.checkNotNullFromProvides.
   */
  public static MenuItemRepository provideApiService(MenuDataSourceModule instance,
      RestaurantService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(service));
  }
}
