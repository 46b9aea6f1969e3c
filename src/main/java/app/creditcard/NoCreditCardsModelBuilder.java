/*
 * Builder contract for the empty-cards row: an identifier and the add-card callback.
 */
package app.creditcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface NoCreditCardsModelBuilder {

  NoCreditCardsModelBuilder setIdentifier(CharSequence id);

  /**
   * Click listener of the card
   */
  NoCreditCardsModelBuilder onClickAddNewCard(Function0<Unit> onClickAddNewCard);
}
