/*
 * Dagger factory for MenuRepository that consumes the MenuItemRepository type ApiServiceProvider
 * produces: get() fetches one from its provider and hands it to the module's provideRepository,
 * rejecting a null result with a NullPointerException.
 */
package app.di.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

import menu.item.MenuItemRepository;

import dagger.internal.Preconditions;

public final class RepositoryProvider implements Factory<MenuRepository> {
  private final MenuDataSourceModule module;
  private final Provider<MenuItemRepository> serviceProvider;

  public RepositoryProvider(MenuDataSourceModule module, Provider<MenuItemRepository> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MenuRepository get() {
    // No instance is kept; every call resolves the dependency and calls the module again.
    return provideRepository(module, serviceProvider.get());
  }

  /**
   * Builds the MenuRepository from the module and the MenuItemRepository, passed through Preconditions.checkNotNullFromProvides.
   */
  public static MenuRepository provideRepository(MenuDataSourceModule instance,
      MenuItemRepository service) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(service));
  }
}
