/*
 * Card list view contract: it receives card lists with a refresh flag, plus success or failure
 * callbacks for deleting, verifying and setting a default card.
 */
package app.presenter;

import com.prinelio.datasource.local.model.CreditCard;

import java.util.List;

public interface CreditCardsView extends LoadingErrorView {

    void showCards(List<CreditCard> data, boolean isRefresh);

    void onDefaultCardFailed();


    void onCardDeleted(CreditCard card);

    void onCardVerified(CreditCard card);


    void onCardVerifyFailed();

    void onCardDeleteFailed(CreditCard card);
}
