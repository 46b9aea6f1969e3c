/*
 * Drives the saved-card screen: each method starts one PaymentCardService request, runs it through
 * SubscribeObserveTransformer and reports the outcome to a CreditCardsView. Cards are also kept
 * locally: they are read from LocalDataStore and written through the CreditCard model's save and
 * remove calls and through UserDataHelper. Delete and set-default requests are shared between two
 * subscribers, one that updates local storage and one, held in the CompositeDisposable, that talks
 * to the view; onDestroy disposes only that second group. Adding a card goes through a
 * FortPaymentPresenter, and verifyCard confirms a transaction from the resulting payment data.
 */
package app.presenter;

import com.prinelio.app.models.online_payment.CardAddRequest;
import com.prinelio.app.models.online_payment.CardAddResponse;
import com.prinelio.app.models.online_payment.CreditCardsListResponse;
import com.prinelio.app.models.online_payment.TransactionVerificationRequest;
import com.prinelio.datasource.local.model.CreditCard;
import com.prinelio.datasource.remote.model.online_payment.FortPaymentData;

import app.config.source.PaymentCardService;
import app.model.LocalDataStore;
import app.support.FortPaymentPresenter;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import userdata.UserDataHelper;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import rx.schedulers.SubscribeObserveTransformer;

public class CreditCardPresenter implements BasePresenter {

    private final PaymentCardService cardUseCase;
    private final CreditCardsView view;
    /**
     * Holds every subscription whose observer touches the view, so that onDestroy can cancel them
     * together.
     */
    private final CompositeDisposable disposables;

    public CreditCardPresenter(CreditCardsView view, PaymentCardService cardUseCase) {

        this.view = view;
        this.cardUseCase = cardUseCase;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    public void deleteCard(final CreditCard deletedCard) {

        // toObservable plus defaultIfEmpty makes the delete emit one placeholder item even when
        // the service finishes with no value. share() lets both subscribers below run off one
        // upstream subscription instead of each sending its own delete request.
        Observable voidObservable = cardUseCase.deleteCard(deletedCard.getUuid()).toObservable().defaultIfEmpty(new Object()).compose(new SubscribeObserveTransformer<>()).share();
        // Local-removal subscriber: it is not added to disposables, so the card is still removed
        // if the request completes after onDestroy. Errors are ignored, so on failure the card
        // stays stored.
        voidObservable.ignoreElements().subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                // Remove the card locally once the request completes
                deletedCard.remove();
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // View subscriber: the same outcome goes to onCardDeleted or onCardDeleteFailed, always
        // with the card that was passed in.
        disposables.add(voidObservable.ignoreElements().subscribeWith(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                view.onCardDeleted(deletedCard);
            }

            @Override
            public void onError(Throwable e) {
                view.onCardDeleteFailed(deletedCard);
            }
        }));

    }

    public void loadCards(final boolean isRefresh) {

        // Cached cards are shown first so the list appears before the network answers, and the
        // spinner turns on only when the cache is empty. Example: two cached cards are shown with
        // no spinner, and the fetched list later arrives through a second showCards call with the
        // same isRefresh flag.
        final List<CreditCard> deliveryOptions = LocalDataStore.getCreditCards();
        view.showCards(deliveryOptions,isRefresh);
        if(deliveryOptions.size() == 0)
            view.setLoading(true);
        disposables
                .add(cardUseCase.getCards()
                        .compose(new SubscribeObserveTransformer<>())
                        .subscribeWith(new DisposableObserver<CreditCardsListResponse>() {
                            @Override
                            public void onComplete() {
                                view.setLoading(false);
                            }

                            @Override
                            public void onNext(CreditCardsListResponse creditCardsListResponse) {
                                view.setLoading(false);
                                view.showCards(creditCardsListResponse.getData(),isRefresh);
                                // Only a non-empty list is written, so a server reply with zero
                                // cards is shown but is not written to UserDataHelper.
                                if(creditCardsListResponse.getData().size()> 0)
                                    UserDataHelper.saveCreditCards(creditCardsListResponse.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.setLoading(false);
                                view.showError(e);

                            }
                        }));
    }

    public void setDefaultCard(final CreditCard selectedCard, final CreditCard currentCard) {
        // Same shared-request pattern as deleteCard: one subscriber persists the change and
        // another reports failure to the view.
        Observable observable = cardUseCase.setDefaultCard(selectedCard.getUuid()).toObservable().defaultIfEmpty(new Object())
                .compose(new SubscribeObserveTransformer<>()).share();

        // Save both cards locally once the request completes
        observable.ignoreElements().subscribe(new DisposableCompletableObserver() {
            // The selected card is always saved; currentCard is optional and skipped when null.
            @Override
            public void onComplete() {
                selectedCard.save();
                if (currentCard != null)
                    currentCard.save();
            }
            @Override
            public void onError(Throwable e) {
            }
        });

        // Success produces no view call; on failure the view gets the error first and then
        // onDefaultCardFailed.
        disposables.add(observable.ignoreElements().subscribeWith(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
                view.onDefaultCardFailed();
            }
        }));
    }

    public void addCard(String url, final FortPaymentPresenter fortPaymentPresenter) {

        // On success the spinner is left on and control passes to the payment presenter with the
        // server response; only the error path turns loading off here.
        view.setLoading(true);
        CardAddRequest body = new CardAddRequest(url);
        disposables.add(cardUseCase.addCard(body).compose(new SubscribeObserveTransformer<>())
                .subscribeWith(new DisposableSingleObserver<CardAddResponse>() {
                    @Override
                    public void onSuccess(CardAddResponse cardAddResponse) {
                        fortPaymentPresenter.startPurchase(cardAddResponse);

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                        view.showError(e);
                    }
                }));
    }


    public void verifyCard(FortPaymentData fortPaymentData, String transactionId) {

        view.setLoading(true);
        // The verification body takes five fields of the payment data in the order the constructor
        // expects them: fort id, expiry date, payment option, card number and token name.
        TransactionVerificationRequest paymentRequest = new TransactionVerificationRequest(fortPaymentData.getFort_id(),
                fortPaymentData.getExpiry_date(), fortPaymentData.getPayment_option(),
                fortPaymentData.getCard_number(), fortPaymentData.getToken_name());

        disposables.add(cardUseCase.verifyCard(transactionId, paymentRequest).compose(new SubscribeObserveTransformer<>())
                .subscribeWith(new DisposableSingleObserver<CreditCard>() {
                    @Override
                    public void onSuccess(CreditCard creditCard) {
                        // The verified card is saved locally before the view is notified of it.
                        view.setLoading(false);
                        creditCard.save();
                        view.onCardVerified(creditCard);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                        view.onCardVerifyFailed();
                    }
                }));
    }
}
