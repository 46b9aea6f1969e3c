package app.epoxy.wallet;

import ht.v_2;
import tt.a_2;

/**
 * Chainable setters for the row shown when no credit card exists for a top-up.
 */
public interface NoCreditCardsTopUpModelBuilder {
  NoCreditCardsTopUpModelBuilder setId(CharSequence id);

  NoCreditCardsTopUpModelBuilder setOnClick(a_2<v_2> onAddNewCardClicked);
}
