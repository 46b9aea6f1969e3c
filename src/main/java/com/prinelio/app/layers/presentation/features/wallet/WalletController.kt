/*
 * Builds the wallet top-up screen from a WalletState: an amount input bounded by the state's
 * limits, then one grouped card section. User actions are not handled here. Each one goes to a
 * callback passed in at construction, so the owner decides how state changes. Card rows appear
 * only once the cards request has succeeded.
 */
package com.prinelio.app.layers.presentation.features.wallet

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.group
import com.airbnb.mvrx.Success
import com.prinelio.app.R
import epoxymodels.noCreditCards
import epoxymodels.selectedCreditCard
import epoxymodels.walletTopUpCreditCard
import epoxymodels.walletTopUpInput

class WalletController(
    private val context: Context,
    private val setSelectedCard: (String) -> Unit,
    private val onAddNewCardClicked: () -> Unit,
    private val onTextChange: (String) -> Unit
) : TypedEpoxyController<WalletState>() {
    override fun buildModels(state: WalletState) {

        walletTopUpInput {
            id("walletTopUpInput")
            topUpMinLimit(state.topUpMinLimit)
            topUpMaxLimit(state.topUpMaxLimit)
            walletAmount(state.requestedWalletAmount)
            // Every edit is passed to onTextChange as the raw string from the input.
            onAmountChanged {
                onTextChange.invoke(it)
            }
        }

        group {
            id("cctopup")
            layout(R.layout.card_view_epoxy_background)
            walletTopUpCreditCard {

                id("walletTopUpCreditCard")
                // The add-card row is built whatever the cards request state is, so a card can be
                // added while loading or after a failure.
                onClick { this@WalletController.onAddNewCardClicked.invoke() }
            }

            // While the request is uninitialized, loading or failed, the group holds only the
            // add-card row.
            when (state.creditCardsListResponse) {
                is Success -> {
                    val cards = state.creditCardsListResponse()?.data
                    // A successful response whose data is null or empty shows the empty-cards row,
                    // which also opens the add-card flow.
                    if (cards.isNullOrEmpty()) {

                        noCreditCards {
                            id("no cards model")
                            onClick { this@WalletController.onAddNewCardClicked.invoke() }
                        }
                    } else {

                        state.creditCardsListResponse()?.data?.forEach {
                            selectedCreditCard {
                                cardId(it.id)
                                card(it)
                                // Every row receives the same selected uuid from state to compare
                                // against its own card. Tapping a row reports that card's uuid
                                // upward.
                                selectedCardId(state.selectedCardUuid)
                                onCardSelected {
                                    this@WalletController.setSelectedCard.invoke(it.uuid)
                                }
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
