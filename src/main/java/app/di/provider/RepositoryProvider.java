package app.di.provider;

import ft.a_2;

import menu.item.MenuItemRepository;

import yq.b_2;

public final class RepositoryProvider implements a_2 {
  /**
   * Builds the MenuRepository from the module and the MenuItemRepository, passed through b_2.d.
   */
  public static MenuRepository provideRepository(MenuDataSourceModule instance,
      MenuItemRepository service) {
    return b_2.d(instance.provideRepository(service));
  }
}
