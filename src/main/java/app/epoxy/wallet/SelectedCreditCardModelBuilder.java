/*
 * Chained setters for SelectedCreditCardEpoxyModel: the card, its row id, the selected card id,
 * and a callback that gets the chosen CreditCard.
 */
package app.epoxy.wallet;

import com.prinelio.datasource.local.model.CreditCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SelectedCreditCardModelBuilder {
  SelectedCreditCardModelBuilder card(CreditCard card);

  /**
   * Takes a long row id, while id takes a CharSequence.
   */
  SelectedCreditCardModelBuilder cardId(long cardId);

  SelectedCreditCardModelBuilder id(CharSequence id);

  SelectedCreditCardModelBuilder selectedCardId(String selectedCardId);

  SelectedCreditCardModelBuilder onCardSelected(Function1<? super CreditCard, Unit> onCardSelected);
}
