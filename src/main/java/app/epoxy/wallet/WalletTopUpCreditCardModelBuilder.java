/*
 * Chained setters for WalletTopUpCreditCardEpoxyModel: a CharSequence id and the callback run on
 * click.
 */
package app.epoxy.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface WalletTopUpCreditCardModelBuilder {
  WalletTopUpCreditCardModelBuilder id(CharSequence id);

  WalletTopUpCreditCardModelBuilder onClick(Function0<Unit> onAddNewCardClicked);
}
