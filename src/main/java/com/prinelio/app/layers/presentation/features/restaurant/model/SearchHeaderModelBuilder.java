/*
 * Chainable setters for a key, a query string and a callback that takes a String; each returns the
 * builder.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import kotlin.Unit;

public interface SearchHeaderModelBuilder {

  SearchHeaderModelBuilder setKey(CharSequence key);

  SearchHeaderModelBuilder setQuery(String query);

  SearchHeaderModelBuilder setOnQueryChanged(
      kotlin.jvm.functions.Function1<? super String, Unit> onQueryChanged);
}
