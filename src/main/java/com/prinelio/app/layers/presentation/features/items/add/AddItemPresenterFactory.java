/*
 * Builds an AddItemPresenter from its view and eleven collaborators, passing each one unchanged
 * and in the same order to the package-private constructor. This is how callers outside this
 * package can get a presenter. The constructor reads the restaurant from RestaurantHolder and may
 * close the view straight away when none is held.
 */
package com.prinelio.app.layers.presentation.features.items.add;

import app.basket.BasketCompactCallable;
import app.basket.BasketCallable;
import app.basket.UserBasketStateLoader;
import app.basket.JoinGroupBasketLoader;
import app.basket.GroupBasketSummaryLoader;

import com.prinelio.datasource.local.model.ModelSaveMapper;

import app.model.LocalDataStore;

import app.support.BasketExtrasMapper;

import app.config.source.RestaurantService;

import app.userinfo.UserInfoProvider;

import app.user.UserInfoTask;

public final class AddItemPresenterFactory {
  /**
   * Creates a new instance.
   *
   * @param view the view
   *
   * @return the new instance
   */
  public static AddItemPresenter create(AddItemView view,
      BasketCompactCallable basketCompactProvider, UserBasketStateLoader basketStateUseCase,
      JoinGroupBasketLoader basketLookup, GroupBasketSummaryLoader groupSummaryFunction,
      BasketCallable retryingUserInfoSource, UserInfoTask userInfoProvider,
      RestaurantService likeService, ModelSaveMapper itemUpdater, LocalDataStore basketClearer,
      UserInfoProvider sessionManager, BasketExtrasMapper extrasMapper) {
    return new AddItemPresenter(view, basketCompactProvider, basketStateUseCase, basketLookup, groupSummaryFunction, retryingUserInfoSource, userInfoProvider, likeService, itemUpdater, basketClearer, sessionManager, extrasMapper);
  }
}
