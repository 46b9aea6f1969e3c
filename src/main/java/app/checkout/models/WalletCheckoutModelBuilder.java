package app.checkout.models;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Fluent builder for the wallet checkout model. Amounts are doubles, and every setter returns the
 * builder so calls can be chained.
 */
public interface WalletCheckoutModelBuilder {
    WalletCheckoutModelBuilder id(CharSequence id);

    WalletCheckoutModelBuilder setCanPayWithWallet(boolean canPayWithWallet);

    /**
     * The listener receives the new checked state of the wallet option.
     */
    WalletCheckoutModelBuilder setCheckedChangeListener(Function1<? super Boolean, Unit> listener);

    WalletCheckoutModelBuilder setLoadingWallet(boolean loadingWallet);

    WalletCheckoutModelBuilder setUsedWalletBalance(double usedWalletBalance);

    WalletCheckoutModelBuilder setUserShareBeforeWalletDiscount(double userShareBeforeWalletDiscount);

    WalletCheckoutModelBuilder setWalletBalance(double walletBalance);

    WalletCheckoutModelBuilder setWalletChecked(boolean walletChecked);
}
