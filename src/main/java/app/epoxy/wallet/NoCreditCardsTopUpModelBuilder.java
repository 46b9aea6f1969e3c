/*
 * Chained setters for NoCreditCardsTopUpModel's id and click callback; each setter returns the
 * builder.
 */
package app.epoxy.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface NoCreditCardsTopUpModelBuilder {
  NoCreditCardsTopUpModelBuilder id(CharSequence id);

  NoCreditCardsTopUpModelBuilder onClick(Function0<Unit> onAddNewCardClicked);
}
