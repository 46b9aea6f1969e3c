/*
 * Writes the given AlbumPhotosPresenter straight into the yums photo-cards activity's presenter
 * field.
 */
package com.prinelio.app.views.activities;

import app.presenter.AlbumPhotosPresenter;

public final class YumsPhotoCardsInjector {
  public static void inject(YumsPhotoCardsActivity instance, AlbumPhotosPresenter presenter) {
    instance.yumsPresenter = presenter;
  }
}
