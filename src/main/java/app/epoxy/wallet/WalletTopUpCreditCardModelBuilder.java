package app.epoxy.wallet;

import ht.v_2;
import tt.a_2;

/**
 * Chainable setters for the top-up row that prompts for a card.
 */
public interface WalletTopUpCreditCardModelBuilder {
  WalletTopUpCreditCardModelBuilder setId(CharSequence id);

  WalletTopUpCreditCardModelBuilder setOnClick(a_2<v_2> onAddNewCardClicked);
}
