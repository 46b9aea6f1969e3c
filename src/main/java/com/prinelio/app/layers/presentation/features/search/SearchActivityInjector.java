/*
 * SearchBaseActivity casts its component to this to inject a SearchActivity.
 */
package com.prinelio.app.layers.presentation.features.search;

public interface SearchActivityInjector {

  void injectSearchActivity(SearchActivity activity);
}
