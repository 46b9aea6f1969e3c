/*
 * Contract the generated activity component implements to inject DeepLinksActivity.
 */
package com.prinelio.app.layers.presentation.features.deeplinking;

public interface DeepLinksActivityInjector {

  void inject(DeepLinksActivity activity);

}
