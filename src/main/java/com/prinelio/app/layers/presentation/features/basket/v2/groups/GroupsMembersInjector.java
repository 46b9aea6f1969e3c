/*
 * Static setters, one field each, that write a BasketGroupFragment's dependencies straight into
 * its fields.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups;

import app.basket.di.BasketRepository;

import app.di.ConfigurationDataSource;

public final class GroupsMembersInjector {
  /**
   * Writes the fields directly, so imageLoader, settings and groupsPresenter must stay visible to
   * this package.
   */
  public static void injectSecondaryDependency(BasketGroupFragment instance, BasketRepository imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectHelper(BasketGroupFragment instance, ConfigurationDataSource settings) {
    instance.settings = settings;
  }

  public static void injectPresenter(BasketGroupFragment instance, GroupsPresenter presenter) {
    instance.groupsPresenter = presenter;
  }
}
