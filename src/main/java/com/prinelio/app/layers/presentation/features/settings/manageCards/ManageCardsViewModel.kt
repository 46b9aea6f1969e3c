/*
 * Mavericks view model for a saved-cards screen: each card operation runs a use case on the IO
 * scheduler, and execute folds its Loading, Success or Fail result into ManageCardsState. Loading
 * user data in init starts the card list fetch, and the fetched list is saved through
 * UserDataHelper before it reaches state. The setState helpers reset the flags the card calls
 * leave behind, so each flag keeps its last value until its helper is called.
 */
package com.prinelio.app.layers.presentation.features.settings.manageCards

import app.schedulers.SchedulerProvider
import app.user.UserListTask
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.online_payment.CardAddRequest
import com.prinelio.app.models.online_payment.TransactionVerificationRequest
import com.prinelio.app.models.online_payment.CreditCardsListResponse
import com.prinelio.datasource.local.model.ModelSaveMapper
import com.prinelio.datasource.remote.model.online_payment.FortPaymentData
import io.reactivex.disposables.Disposable
import payments.AddCardUseCase
import payments.DeleteCardUseCase
import payments.GetCreditCardUseCase
import payments.GetCreditCardsUseCase
import payments.SetDefaultCardUseCase
import payments.VerifyCardTransactionUseCase
import userdata.UserDataHelper

class ManageCardsViewModel(
        initialState: ManageCardsState,
        private val userDataUIRequester: UserListTask,
        private val creditCardsRequester: GetCreditCardsUseCase,
        private val creditCardByIdRequester: GetCreditCardUseCase,
        private val markCreditCardPrimaryRequester: SetDefaultCardUseCase,
        private val deleteCreditCardRequester: DeleteCardUseCase,
        private val addCreditCardRequester: AddCardUseCase,
        private val verifyCreditCardRequester: VerifyCardTransactionUseCase,
        private val lazySchedulers: SchedulerProvider
) : BaseMvRxViewModel<ManageCardsState>(initialState) {

  companion object : MavericksViewModelFactory<ManageCardsViewModel, ManageCardsState> by HiltMavericksViewModelFactory(ManageCardsViewModel::class.java)

  init {
    logStateChanges()
    /**
     * asyncSubscribe fires only when userData becomes Success, so Loading or Fail from this call
     * never starts a card fetch.
     */
    loadUserData()
    // Reload the cards once the user data has loaded successfully
    asyncSubscribe(ManageCardsState::userData) { getAndSaveCreditCards() }
  }

  private fun loadUserData(): Disposable = userDataUIRequester.call().subscribeOn(lazySchedulers.io()).execute {
    copy(
            userData = it
    )
  }

  fun addCard(addCardRequest: CardAddRequest) {
    addCreditCardRequester.addCard(addCardRequest).subscribeOn(lazySchedulers.io()).execute {
      copy(
              addCardResponse = it
      )
    }
  }

  fun deleteCard(cardUUID: String) {
    deleteCreditCardRequester.deleteCard(cardUUID).subscribeOn(lazySchedulers.io()).execute {
      // Every emission is mapped to a Success, so Loading and Fail both read as Success(false) and
      // only a completed delete gives Success(true).
      copy(
              deleteCard = if (it is Success) Success(true) else Success(false)
      )
    }
  }

  fun loadCreditCard(creditCardUUID: String): Disposable = creditCardByIdRequester.getCard(creditCardUUID).subscribeOn(lazySchedulers.io()).execute {
    copy(
            creditCard = it
    )
  }

  fun resetState() = setState {
    copy(addCardLoading = false)

  }

  fun markCardPrimary(cardUUID: String) {
    // The reducer runs for Loading and again for the result, so one completed call raises the
    // counter by 2, for example from 0 to 2; clearFlags sets it back to 0.
    markCreditCardPrimaryRequester.setDefaultCard(cardUUID).subscribeOn(lazySchedulers.io())
            .execute { copy(markCardAsPrimary = markCardAsPrimary.inc()) }
  }

  fun clearError() = setState {
    copy(

            creditCardVerified = Uninitialized
    )

  }

  fun hideProgress() = setState {
    // Gives the same value a failed delete leaves, so observers cannot tell the two apart.
    copy(deleteCard = Success(false))
  }

  fun clearFlags() = setState {
    copy(
            markCardAsPrimary = 0
    )
  }

  fun markVerified() = setState {
    copy(
            addCardLoading = true
    )
  }

  fun verifyCard(cardUUID: String?, data: FortPaymentData?) {

    // Both arguments are force-unwrapped, and the request copies five fields from data;
    // doOnSuccess blocks the IO thread until ModelSaveMapper's Completable finishes, so the save
    // ends before Success is set.
    verifyCreditCardRequester.verifyTransaction(cardUUID!!, TransactionVerificationRequest(data!!.fort_id, data.expiry_date, data.payment_option, data.card_number, data.token_name))
            .subscribeOn(lazySchedulers.io())
            .doOnSuccess { ModelSaveMapper().apply(it).blockingAwait() }
            .execute {
              // addCardLoading is cleared on every emission, including Loading, undoing
              // markVerified's true as soon as verification starts.
              copy(
                      creditCardVerified = it,
                      addCardLoading = false
              )
            }

  }

  /**
   * The list is saved on the IO thread inside doOnSuccess, before creditCardsListResponse becomes
   * Success.
   */
  fun getAndSaveCreditCards(): Disposable = creditCardsRequester.getCards()
          .subscribeOn(lazySchedulers.io())
          .doOnSuccess { ccl: CreditCardsListResponse ->
            UserDataHelper.saveCreditCards(ccl.data)
          }
          .execute {
            copy(

                    creditCardsListResponse = it)
          }
}
