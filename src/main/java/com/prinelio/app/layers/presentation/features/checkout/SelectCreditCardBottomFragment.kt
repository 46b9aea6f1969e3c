/*
 * Shows a dismissible list of saved credit cards, marks the currently selected one, and offers an
 * add-card button. The show factory builds the instance: the card list and the selected id go into
 * the arguments bundle, while the two callbacks are stored in lateinit fields. Fields are not
 * restored when Android recreates a fragment, so after recreation onViewCreated finds the
 * callbacks uninitialized and dismisses at once. Every user action dismisses first and only then
 * calls the matching callback.
 */
package com.prinelio.app.layers.presentation.features.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.SelectCreditCardBottomBinding
import app.payment.mapper.CreditCardMapper
import app.payment.CreditCardDomain
import app.epoxy.wallet.SelectedCreditCardEpoxyModel

class SelectCreditCardBottomFragment : CheckoutScreenBaseFragment<SelectCreditCardBottomBinding>() {

    private val creditCards by lazy {
        // Null when the arguments or this key are missing, in which case no cards are listed.
        arguments?.getParcelableArrayList<CreditCardDomain>("CREDIT_CARD_LIST_EXTRA")
    }
    private val selectedCreditCardId: String by lazy {
        // Bundle.getString returns the given default when the key is absent or explicitly mapped
        // to null, so a null id from the factory never reaches here. The !! only throws if the
        // arguments themselves are null.
        arguments?.getString("SELECTED_CREDIT_CARD_EXTRA", "")!!
    }
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> SelectCreditCardBottomBinding
        get() = SelectCreditCardBottomBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Guards against running with callbacks that were never set, which happens when the
        // fragment was recreated instead of being created through show.
        if (!::setSelectedCard.isInitialized || !::onAddNewCardClicked.isInitialized) {
            dismiss()
            return
        }
        binding.recyclerView.withModels {
            creditCards?.forEach { item ->
                add(SelectedCreditCardEpoxyModel().apply {
                    // Uses the card's uuid as the model id, which keeps each card's list row
                    // stable across rebuilds.
                    id(item.uuid)
                    card(CreditCardMapper.toCreditCard(item))
                    // The same selected id is handed to every model so that each row can decide
                    // whether it is the selected one.
                    selectedCardId(
                        selectedCreditCardId
                    )
                    onCardSelected {
                        dismiss()
                        // The clicked card is passed through CreditCardMapper.toCardDetails, and
                        // that result is handed to the caller.
                        setSelectedCard.invoke(CreditCardMapper.toCardDetails(it))
                    }
                })
            }
        }
        binding.addCardButton.setOnClickListener { handleAddCardClick(it) }
        binding.closeImage.setOnClickListener { onCloseClicked(it) }
    }

    private fun handleAddCardClick(view: View) {
        dismiss()
        onAddNewCardClicked.invoke()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private lateinit var setSelectedCard: (CreditCardDomain) -> Unit
    private lateinit var onAddNewCardClicked: () -> Unit

    companion object Factory {

        fun show(
            fragmentManger: FragmentManager,
            list: List<CreditCardDomain>?,
            selectedCreditCardId: String?,
            setSelectedCard: (CreditCardDomain) -> Unit,
            onAddNewCardClicked: () -> Unit
        ) {
            createInstance(
                list,
                selectedCreditCardId,
                setSelectedCard,
                onAddNewCardClicked,
            ).show(
                fragmentManger,
                Factory::class.java.simpleName
            )
        }

        private fun createInstance(
            list: List<CreditCardDomain>?,
            selectedCreditCardId: String?,
            setSelectedCard: (CreditCardDomain) -> Unit,
            onAddNewCardClicked: () -> Unit,
        ) =
            SelectCreditCardBottomFragment().apply {
                this.setSelectedCard = setSelectedCard
                this.onAddNewCardClicked = onAddNewCardClicked
                // A null list becomes an empty ArrayList, because a Bundle stores a parcelable
                // list as an ArrayList.
                arguments = bundleOf(
                    "CREDIT_CARD_LIST_EXTRA" to ArrayList(list.orEmpty()),
                    "SELECTED_CREDIT_CARD_EXTRA" to selectedCreditCardId
                )
            }
    }
}
