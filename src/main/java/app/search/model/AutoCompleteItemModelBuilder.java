/*
 * Chainable setter interface that AutoCompleteItemModel implements. Each call returns the builder,
 * and only the CharSequence form of id is offered here.
 */
package app.search.model;

import com.prinelio.datasource.remote.model.others.SearchItemsResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * A builder for {@link AutoCompleteItemModel}.
 */
public interface AutoCompleteItemModelBuilder {
  AutoCompleteItemModelBuilder searchItem(SearchItemsResponse.SearchItem searchItem);

  AutoCompleteItemModelBuilder id(CharSequence key);

  AutoCompleteItemModelBuilder clickListener(
      Function0<Unit> onClicked);
}
