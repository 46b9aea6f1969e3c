package com.prinelio.app.layers.presentation.features.restaurant.model;

import ht.v_2;

/**
 * Setters return the builder so calls chain; setKey supplies the Epoxy model id.
 */
public interface SearchHeaderModelBuilder {

  SearchHeaderModelBuilder setKey(CharSequence key);

  SearchHeaderModelBuilder setQuery(String query);

  SearchHeaderModelBuilder setOnQueryChanged(
      tt.l_2<? super String, v_2> onQueryChanged);
}
