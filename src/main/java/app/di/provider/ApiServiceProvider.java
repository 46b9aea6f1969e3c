package app.di.provider;

import app.config.source.RestaurantService;

import ft.a_2;

import menu.item.MenuItemRepository;

import yq.b_2;

public final class ApiServiceProvider implements a_2 {
  /**
   * Builds the MenuItemRepository from the module and the service, passed through b_2.d.
   */
  public static MenuItemRepository provideApiService(MenuDataSourceModule instance,
      RestaurantService service) {
    return b_2.d(instance.provideRemoteDataSource(service));
  }
}
