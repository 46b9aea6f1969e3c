package com.prinelio.app.layers.presentation.features.delivery.folders;

/**
 * FolderRestaurantsFragmentBase.injectIfNeeded() casts the provider's component to this type.
 */
public interface FolderRestaurantsFragmentInjector {
  void injectFolderRestaurantsFragment(FolderRestaurantsFragment folderRestaurantsFragment);
}
