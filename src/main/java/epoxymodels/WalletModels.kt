/*
 * Four inline ModelCollector extensions each create one wallet Epoxy model, run the caller's
 * builder block on it and add it, so a controller can declare a row as noCreditCards { ... }.
 */
package epoxymodels

import app.epoxy.wallet.NoCreditCardsTopUpModel
import app.epoxy.wallet.NoCreditCardsTopUpModelBuilder
import app.epoxy.wallet.SelectedCreditCardEpoxyModel
import app.epoxy.wallet.SelectedCreditCardModelBuilder
import app.epoxy.wallet.WalletTopUpCreditCardEpoxyModel
import app.epoxy.wallet.WalletTopUpCreditCardModelBuilder
import app.epoxy.wallet.WalletTopUpInputEpoxyModel
import app.epoxy.wallet.WalletTopUpInputModelBuilder
import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.noCreditCards(modelInitializer: NoCreditCardsTopUpModelBuilder.() -> Unit) {
    // Inside apply the model itself is the receiver of the builder block, so the model class must
    // implement the builder interface for this to compile.
    add(NoCreditCardsTopUpModel().apply { modelInitializer() })
}

inline fun ModelCollector.selectedCreditCard(modelInitializer: SelectedCreditCardModelBuilder.() -> Unit) {
    add(SelectedCreditCardEpoxyModel().apply { modelInitializer() })
}

inline fun ModelCollector.walletTopUpCreditCard(modelInitializer: WalletTopUpCreditCardModelBuilder.() -> Unit) {
    add(WalletTopUpCreditCardEpoxyModel().apply { modelInitializer() })
}

inline fun ModelCollector.walletTopUpInput(modelInitializer: WalletTopUpInputModelBuilder.() -> Unit) {
    add(WalletTopUpInputEpoxyModel().apply { modelInitializer() })
}
