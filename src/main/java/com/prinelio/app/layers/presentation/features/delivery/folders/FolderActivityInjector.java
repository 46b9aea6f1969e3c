/*
 * Declares the one call through which a component injects FolderActivity.
 */
package com.prinelio.app.layers.presentation.features.delivery.folders;

public interface FolderActivityInjector {
  void injectFolderActivity(FolderActivity folderActivity);
}
