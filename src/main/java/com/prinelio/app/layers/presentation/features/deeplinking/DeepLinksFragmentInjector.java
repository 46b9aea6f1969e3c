/*
 * Contract the fragment component implements to inject a DeepLinkFragment.
 */
package com.prinelio.app.layers.presentation.features.deeplinking;

public interface DeepLinksFragmentInjector {

  void injectFragment(DeepLinkFragment fragment);

}
