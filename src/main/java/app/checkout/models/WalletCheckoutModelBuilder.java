/*
 * Chained setter contract for the wallet row, implemented by IndividualWalletCheckoutModel, whose
 * overrides return the model itself.
 */
package app.checkout.models;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface WalletCheckoutModelBuilder {
    WalletCheckoutModelBuilder id(CharSequence id);

    WalletCheckoutModelBuilder canPayWithWallet(boolean canPayWithWallet);

    /**
     * The listener receives a Boolean and returns Unit.
     */
    WalletCheckoutModelBuilder onCheckedChangedListener(Function1<? super Boolean, Unit> listener);

    WalletCheckoutModelBuilder loadingWallet(boolean loadingWallet);

    /**
     * The implementation stores each of these three doubles in a WalletModel field through its own
     * setter.
     */
    WalletCheckoutModelBuilder usedWalletBalance(double usedWalletBalance);

    WalletCheckoutModelBuilder userShareBeforeWalletDiscount(double userShareBeforeWalletDiscount);

    WalletCheckoutModelBuilder walletBalance(double walletBalance);

    WalletCheckoutModelBuilder walletChecked(boolean walletChecked);
}
