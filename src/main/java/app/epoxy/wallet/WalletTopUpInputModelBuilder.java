/*
 * Chained setters for WalletTopUpInputEpoxyModel: three nullable Integer amounts, a CharSequence
 * id, and a callback that takes a String.
 */
package app.epoxy.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface WalletTopUpInputModelBuilder {
  WalletTopUpInputModelBuilder walletAmount(Integer walletAmount);

  WalletTopUpInputModelBuilder topUpMinLimit(Integer topUpMinLimit);

  WalletTopUpInputModelBuilder topUpMaxLimit(Integer topUpMaxLimit);

  WalletTopUpInputModelBuilder id(CharSequence id);

  WalletTopUpInputModelBuilder onAmountChanged(Function1<? super String, Unit> onTextChange);
}
