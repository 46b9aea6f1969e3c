/*
 * Renders the checkout payment section from a CheckoutData snapshot. Nothing is emitted until the
 * card list, wallet balance and pre-wallet share have all loaded. After that, one group is built
 * with a payment title, and userBasketType picks which wallet, payment and card rows follow. In
 * the group-member branch, setPrimaryCard first writes a default selected card into the data once.
 * Apart from that step the controller only reads data. Every row interaction goes out through
 * listener, which must be set before the first build that passes the load check.
 */
package com.prinelio.app.layers.presentation.features.checkout

import addcard.AddNewCardCheckoutModel_
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.prinelio.app.R
import com.prinelio.app.epoxy.TextModel
import app.checkout.model.GroupMemberPaymentCheckoutModel
import app.checkout.model.GroupMemberWalletCheckoutModel
import app.checkout.models.IndividualPaymentCheckoutModel
import app.checkout.models.IndividualWalletCheckoutModel
import app.payment.CreditCardDomain
import com.airbnb.mvrx.Success

/**
 * Builds the checkout payment section (wallet, cash and card options) depending on the basket role.
 */
class CheckoutController : TypedEpoxyController<CheckoutData>() {

    /**
     * Must be assigned before any build whose data passes the three Success checks; reading it
     * uninitialised throws UninitializedPropertyAccessException.
     */
    lateinit var listener: CheckoutListener

    /**
     * Selects the branch in buildModels: GroupAdmin shares the Individual rows, and a null role
     * renders only the payment title.
     */
    enum class CheckoutRole {
        GroupMember, GroupAdmin, Individual
    }

    /**
     * Forwarded to rows as walletCoverageStatus; in setPrimaryCard only PartiallyCover can leave a
     * card preselected.
     */
    enum class WalletCoverage {
        FullCovered, PartiallyCover, NoWalletAtAll
    }

    /**
     * Picks the initial selected card at most once per CheckoutData and then raises
     * isDefaultPaymentMethodSetForFirstTime, so later rebuilds keep whatever the user chose.
     * Example: wallet usable, PartiallyCover, wallet checked and cards [A, B(primary)] selects B.
     * The same case with the wallet unchecked selects nothing.
     */
    private fun CheckoutData.setPrimaryCard() {
        // Returning before the flag is set lets a later rebuild, arriving after both loads finish,
        // still make the choice.
        if (creditCardList !is Success || walletChecked !is Success || isDefaultPaymentMethodSetForFirstTime)
            return

        if (!canPayWithWallet) {
            selectedPaymentCreditCard = null
        } else {
            when (walletCoverage) {
                WalletCoverage.FullCovered, WalletCoverage.NoWalletAtAll -> {
                    selectedPaymentCreditCard = null
                }

                WalletCoverage.PartiallyCover -> {
                    // The guard ensures walletChecked is Success, so invoking it yields the loaded
                    // value; find returns null when no card is primary, leaving nothing selected.
                    selectedPaymentCreditCard = if (walletChecked()!!) {
                        creditCardList()?.find { it.primary }
                    } else {
                        null
                    }
                }
            }
        }
        // Set on every path past the guard, including when null was chosen, so an empty selection
        // is final too.
        isDefaultPaymentMethodSetForFirstTime = true
    }

    override fun buildModels(data: CheckoutData) {
        // While any of these three is loading or failed, nothing is added and the section stays
        // empty.
        if (data.creditCardList is Success && data.walletBalance is Success && data.userShareBeforeWalletDiscount is Success) {
            // Copied into a local so every click lambda captures the listener present at build
            // time instead of reading the property on click.
            val listener = listener

            // All rows are children of one GroupModel_ using view_basket_item_background as its
            // layout, so they render together inside it.
            add(
                GroupModel_().apply {
                    id("group restaurant")
                    layout(R.layout.view_basket_item_background)
                    add(
                        TextModel().apply {
                            id("paymentTile")
                            textRes(R.string.label_payment)
                            textSizeInSp(18)
                            bold(true)
                        }
                    )

                    when (data.userBasketType) {
                        CheckoutRole.GroupMember -> {
                            // setPrimaryCard is a member extension called with the controller as
                            // dispatch receiver. Only this branch calls it, so individuals and
                            // admins get no preselected card from it.
                            this@CheckoutController.run { data.setPrimaryCard() }
                            // The wallet row appears only when the wallet is usable; the payment
                            // row after it is added in every case.
                            if (data.canPayWithWallet) {
                                add(
                                    GroupMemberWalletCheckoutModel().apply {
                                        id("groupMemberWalletSection")
                                        totalAfterDiscount(data.walletBalance()!!)
                                        userShareBeforeWalletDiscount(data.usedWalletBalance()!!)
                                        usedWalletBalance(data.userShareBeforeWalletDiscount()!!)
                                        walletCoverageStatus(data.walletCoverage)
                                        walletChecked(data.walletChecked()!!)
                                        loadingWallet(data.isLoadingWallet)
                                        walletBalance(data.totalAfterDiscount)
                                        onWalletSelectedListener { listener.onGroupMemberToggled(it) }
                                    }
                                )
                            }
                            // Base payment row without a card; its options are enabled only while
                            // the wallet toggle is on.
                            add(
                                GroupMemberPaymentCheckoutModel().apply {
                                    id("groupMemberCash")
                                    checkedPaymentCard(data.selectedPaymentCreditCard)
                                    walletCoverageStatus(data.walletCoverage)
                                    paymentOptionEnabled(data.walletChecked()!!)
                                    loadingWallet(data.isLoadingWallet)
                                    walletChecked(data.canPayWithWallet)
                                    onCardSelectedListener { listener.onMemberCardSelected(it, data.walletChecked()!!) }
                                }
                            )

                            // Member card rows depend on wallet availability; without it the
                            // member sees only the base payment row.
                            if (data.canPayWithWallet) {
                                // isNullOrEmpty treats a null value and a loaded empty list alike,
                                // showing the add-card button for both. The id textButton is also
                                // used in the other branch, but only one branch runs per build.
                                if (data.creditCardList().isNullOrEmpty()) {
                                    add(
                                        AddNewCardCheckoutModel_().apply {
                                            id("textButton")
                                            loading(data.addNewCardLoading)
                                            canPayWithCreditCard(data.canPayWithCreditCard)
                                            onClickListener { listener.onAddCardClicked() }
                                        }
                                    )
                                } else {
                                    // There is a card for sure
                                    val primaryCard =
                                        data.selectedPaymentCreditCard ?: data.creditCardList()?.find { it.primary }
                                    // Prefers the current selection and falls back to the primary
                                    // card; a non-empty list with neither yields no card row.
                                    if (primaryCard != null) {
                                        val cashItem = GroupMemberPaymentCheckoutModel().apply {
                                            // Keying the row by card uuid makes Epoxy treat a
                                            // switch to another card as a different row rather
                                            // than an update of the same one.
                                            id(primaryCard.uuid)
                                            card(primaryCard)
                                            checkedPaymentCard(data.selectedPaymentCreditCard)
                                            walletCoverageStatus(data.walletCoverage)
                                            paymentOptionEnabled(data.walletChecked()!!)
                                            loadingWallet(data.isLoadingWallet)
                                            walletChecked(data.canPayWithWallet)
                                            canPayWithWallet(true)
                                            onCardSelectedListener { listener.onMemberCardSelected(it, data.walletChecked()!!) }
                                            // Tapping the card itself goes to
                                            // onAdminAddCardClicked, separate from the selection
                                            // callback above.
                                            onCardClickListener { listener.onAdminAddCardClicked() }
                                        }
                                        add(cashItem)
                                    }
                                }
                            }
                        }

                        // Shared by admins and individuals; here the wallet row depends on
                        // showWalletForIndividual rather than canPayWithWallet.
                        CheckoutRole.Individual, CheckoutRole.GroupAdmin -> {
                            if (data.showWalletForIndividual) {
                                add(
                                    IndividualWalletCheckoutModel().apply {
                                        id("IndividualAndAdminWalletSection")
                                        userShareBeforeWalletDiscount(data.walletBalance()!!)
                                        walletBalance(data.usedWalletBalance()!!)
                                        usedWalletBalance(data.userShareBeforeWalletDiscount()!!)
                                        walletChecked(data.walletChecked()!!)
                                        loadingWallet(data.isLoadingWallet)
                                        canPayWithWallet(data.canPayWithWallet)
                                        onCheckedChangedListener { listener.onWalletToggled(it) }
                                    }
                                )
                            }
                            // Base row with cashEnabled(true); the card row below passes false.
                            add(
                                IndividualPaymentCheckoutModel().apply {
                                    id("IndividualAndAdminCash")
                                    checkedPaymentCard(data.selectedPaymentCreditCard)
                                    walletCoverageStatus(data.walletCoverage)
                                    updatePaymentLoading(data.isLoadingWallet)
                                    canPayWithCreditCard(data.canPayWithWallet)
                                    canPayWithWallet(data.canPayWithCash)
                                    cashEnabled(true)
                                    canPayWithCash(data.canPayWithCreditCard)
                                    cashChecked(data.isCashMethodSelected)
                                    loadingWallet(data.updatePaymentLoading)
                                    onCheckChangeListener { card, isCash ->
                                        listener.onCashMethodSelected(card, data.walletChecked()!!, isCash)
                                    }
                                }
                            )

                            // Same add-card fallback as the member branch, but here it is shown
                            // whatever the wallet state.
                            if (data.creditCardList().isNullOrEmpty()) {
                                add(
                                    AddNewCardCheckoutModel_().apply {
                                        id("textButton")
                                        loading(data.addNewCardLoading)
                                        canPayWithCreditCard(data.canPayWithCreditCard)
                                        onClickListener { listener.onAddCardClicked() }
                                    }
                                )
                            } else {

                                // There is a card for sure
                                val primaryCard =
                                    data.selectedPaymentCreditCard ?: data.creditCardList()?.find { it.primary }
                                if (primaryCard != null) {
                                    // Built like the member card row but keyed and filled from the
                                    // chosen card, with its own loading flag and a retry callback.
                                    val cashItem = IndividualPaymentCheckoutModel().apply {
                                        id(primaryCard.uuid)
                                        card(primaryCard)
                                        checkedPaymentCard(data.selectedPaymentCreditCard)
                                        walletCoverageStatus(data.walletCoverage)
                                        updatePaymentLoading(data.isLoadingWallet)
                                        canPayWithCreditCard(data.canPayWithWallet)
                                        cashEnabled(false)
                                        canPayWithWallet(data.canPayWithCash)
                                        canPayWithCash(data.canPayWithCreditCard)
                                        cashChecked(data.isCashMethodSelected)
                                        loading(data.addNewCardLoading)
                                        loadingWallet(data.updatePaymentLoading)
                                        onCheckChangeListener { card, isCash ->
                                            listener.onCashMethodSelected(card, data.walletChecked()!!, isCash)
                                        }
                                        // Only the card row sets retryListener, and it forwards to
                                        // onAdminCancelClicked.
                                        retryListener { listener.onAdminCancelClicked() }
                                    }
                                    add(cashItem)
                                }
                            }
                        }

                        // A null role adds no rows beyond the title already placed in the group.
                        null -> Unit
                    }
                }
            )
        }
    }

    /**
     * Host-implemented callbacks for row interactions. The wallet flag passed to
     * onMemberCardSelected and onCashMethodSelected is read from the CheckoutData the rows were
     * built with, not from the live toggle.
     */
    interface CheckoutListener {
        fun onGroupMemberToggled(checked: Boolean)
        fun onMemberCardSelected(card: CreditCardDomain?, checked: Boolean)
        fun onAddCardClicked()
        fun onAdminAddCardClicked()
        fun onAdminCancelClicked()

        fun onWalletToggled(checked: Boolean)
        fun onCashMethodSelected(card: CreditCardDomain?, walletChecked: Boolean, isCashMethod: Boolean)
    }
}
