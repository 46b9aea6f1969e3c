package app.epoxy.wallet;

import com.prinelio.datasource.local.model.CreditCard;

import ht.v_2;
import tt.l_2;

/**
 * Chainable setters for the row that shows a single saved card.
 */
public interface SelectedCreditCardModelBuilder {
  SelectedCreditCardModelBuilder setCard(CreditCard card);

  /**
   * Takes the model id as a long, apart from the card itself.
   */
  SelectedCreditCardModelBuilder setCardId(long cardId);

  SelectedCreditCardModelBuilder setId(CharSequence id);

  SelectedCreditCardModelBuilder setSelectedCardId(String selectedCardId);

  SelectedCreditCardModelBuilder setOnCardSelected(l_2<? super CreditCard, v_2> onCardSelected);
}
