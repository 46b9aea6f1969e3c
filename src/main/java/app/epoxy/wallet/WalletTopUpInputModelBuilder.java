package app.epoxy.wallet;

import ht.v_2;
import tt.l_2;

/**
 * Chainable setters for the top-up amount input row; the amounts are nullable Integers.
 */
public interface WalletTopUpInputModelBuilder {
  WalletTopUpInputModelBuilder setWalletAmount(Integer walletAmount);

  WalletTopUpInputModelBuilder setTopUpMinLimit(Integer topUpMinLimit);

  WalletTopUpInputModelBuilder setTopUpMaxLimit(Integer topUpMaxLimit);

  WalletTopUpInputModelBuilder setId(CharSequence id);

  WalletTopUpInputModelBuilder setOnAmountChanged(l_2<? super String, v_2> onTextChange);
}
