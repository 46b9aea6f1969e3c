/*
 * Shows the user's saved credit cards in a RecyclerView, keeps the fragment's own copy of the list
 * in step with what the presenter returns, and sends row actions to the presenter or to the host
 * activity. The presenter reports back through the CreditCardsView callbacks such as showCards,
 * setLoading, onCardDeleted and onCardDeleteFailed. Deleting and switching the primary card update
 * the list on screen first. A failed delete puts the row back at the position recorded in
 * deletedIndexes, and a failed primary switch reloads the list. Adding a card goes through
 * startPayment and the payment result callbacks, then verifyCard, and ends in a reload that
 * scrolls down. The cards list is created in onCreate and handed to the adapter in onViewCreated,
 * so that order has to hold.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.collection.SimpleArrayMap;

import com.prinelio.app.R;
import com.prinelio.app.adapters.CreditCardsAdapter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.views.custom.ScrollAwareFAB;
import com.prinelio.datasource.local.model.CreditCard;
import com.prinelio.datasource.remote.model.online_payment.FortPaymentData;
import com.lannotix.fortpaymentsdk.callbacks.FortCallBackManager;

import app.errors.PaymentException;
import app.presenter.CreditCardPresenter;
import app.presenter.CreditCardsView;
import app.support.FortPaymentPresenter;
import app.util2.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's saved cards and handles delete, primary switching and card selection. The host
 * activity must implement CreditCardListener, otherwise onAttach throws.
 */
public class CreditCardsFragment extends BaseFragment implements CreditCardsView, CreditCardsAdapter.CreditCardActionListener, FortPaymentPresenter.PaymentResultListener {

    /**
     * Arguments key for the card to preselect; written by newInstance and read back in onCreate.
     */
    private static final java.lang.String SELECTED_CARD_UUID = "selected_card_uuid";
    @BindView(R.id.recycler_view)
    RecyclerView rvCards;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.fab)
    ScrollAwareFAB fabAddNewCard;
    @BindView(R.id.tv_empty_view)
    TextView tvEmpty;

    /**
     * The fragment's copy of the displayed cards, indexed by adapter position. showCards replaces
     * its contents in place and onMarkAsPrimary edits its elements directly.
     */
    private List<CreditCard> cards;
    /**
     * The host activity, set in onAttach and cleared in onDetach, so each use checks it for null.
     */
    private CreditCardListener listener;
    CreditCardPresenter cardPresenter;
    private CreditCardsAdapter adapter;
    /**
     * May be null, in which case no card is preselected; when present it is applied again after
     * every showCards.
     */
    private String selectedCardUuid;
    // positions of cards removed from the list while their deletion is pending
    private final SimpleArrayMap<String, Integer> deletedIndexes = new SimpleArrayMap<>();

    public CreditCardsFragment() {
    }

    /**
     * The null check matters because this runs after a delay, and by then the fragment may already
     * be detached.
     */
    private void dispatchCardSelected(CreditCard card) {
        if (listener != null) {
            listener.onCardSelected(card);
        }
    }

    /**
     * The position is stored before the row is removed so that reinsertCard can restore the card
     * at the same index if the presenter later reports a failure.
     */
    private void deleteCardConfirmed(CreditCard card, int position, DialogInterface dialog, int which) {
        deletedIndexes.put(card.getUuid(), position);
        adapter.removeCard(position);

        prinelioApplication.Companion.getInstance().getAnalytics()
                .logEvent("Action: Delete Credit Card");

        cardPresenter.deleteCard(card);
    }

    /**
     * Stores the uuid in the arguments so it survives recreation; passing null leaves nothing
     * selected.
     */
    public static CreditCardsFragment newInstance(String selectedCardUuid) {
        CreditCardsFragment creditCardsFragment = new CreditCardsFragment();
        Bundle args = new Bundle();
        args.putString(SELECTED_CARD_UUID, selectedCardUuid);
        creditCardsFragment.setArguments(args);
        return creditCardsFragment;
    }

    /**
     * Change animations are turned off so that the notifyItemChanged calls from onMarkAsPrimary
     * rebind rows in place without the default cross-fade.
     */
    private void setupCardsList() {
        adapter = new CreditCardsAdapter(this, cards);
        rvCards.setAdapter(adapter);
        ((SimpleItemAnimator) rvCards.getItemAnimator())
                .setSupportsChangeAnimations(false);
    }

    /**
     * Takes the recorded index out of deletedIndexes and inserts the card back there; a card
     * removed from position 2 comes back at position 2.
     */
    private void reinsertCard(CreditCard card) {
        int index = deletedIndexes.remove(card.getUuid());
        adapter.insertCard(card, index);
    }

    /**
     * Passing true to loadCards makes the resulting showCards scroll to the last row.
     */
    @Override
    public void onCardVerified(CreditCard card) {
        prinelioApplication.Companion.getInstance().getAnalytics()
                .logEvent("Action: Add New Credit Card - Successful");
        cardPresenter.loadCards(true);
    }

    @Override
    public void setLoading(boolean isActive) {
        progressBar.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCards(final List<CreditCard> cards, boolean scrollDown) {
        // Snapshot of the current contents, needed because this.cards is cleared and refilled
        // below while the diff still compares against the old list.
        final List<CreditCard> oldCards = new ArrayList<>(this.cards);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldCards.size();
            }

            @Override
            public int getNewListSize() {
                return cards.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Rows are matched by uuid, so a card whose fields changed shows up as a change
                // rather than a removal plus an insertion.
                return oldCards.get(oldItemPosition).getUuid()
                        .equals(cards.get(newItemPosition).getUuid());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Contents are compared with CreditCard.equals; a false result leads to a rebind
                // of that row.
                return oldCards.get(oldItemPosition).equals(cards.get(newItemPosition));
            }
        });
        diffResult.dispatchUpdatesTo(adapter);

        // Replaced in place rather than reassigned, so the list object handed to the adapter in
        // setupCardsList stays the same.
        this.cards.clear();
        this.cards.addAll(cards);
        if (scrollDown) {
            // Scrolls to the last index, size - 1; with three cards that is position 2.
            rvCards.smoothScrollToPosition(this.cards.size() - 1);
        }

        if (this.selectedCardUuid != null) {
            // The preselection is applied again after each refresh so the chosen card stays marked
            // after the adapter's data changes.
            adapter.selectCardByUuid(this.selectedCardUuid);
        }
    }

    @Override
    public void onCardDeleteFailed(CreditCard card) {
        DialogHelper.showToastResource(getActivity(), R.string.message_failed_delete_card, Toast.LENGTH_SHORT);
        // Shows the failure toast, then undoes the early removal made in deleteCardConfirmed.
        reinsertCard(card);
    }

    /**
     * A PaymentException gets the payment error display and returns true to mark it as handled;
     * any other error goes to the base class.
     */
    @Override
    protected boolean handleError(Throwable error) {
        if (error instanceof PaymentException) {
            FortPaymentPresenter.showPaymentError(getContext(), (PaymentException) error);
            return true;
        }
        return super.handleError(error);
    }

    @Override
    public void onCardDeleted(CreditCard card) {
        // The delete succeeded, so the saved index is no longer needed; the list is then reloaded
        // without scrolling.
        deletedIndexes.remove(card.getUuid());
        cardPresenter.loadCards(false);
    }

    @Override
    public void onPaymentSucceeded(FortPaymentData data, String token) {
        // Hides the spinner, then hands the payment data and token to the presenter, which answers
        // with onCardVerified or onCardVerifyFailed.
        setLoading(false);
        cardPresenter.verifyCard(data, token);
    }

    @Override
    public void onCardVerifyFailed() {
        DialogHelper.showToastResource(getActivity(), R.string.message_card_failed, Toast.LENGTH_SHORT);
    }

    /**
     * Creates a payment presenter that reports to this fragment as its PaymentResultListener and
     * lets the card presenter drive the add-card flow. Results arrive in onPaymentSucceeded,
     * onPaymentFailed or onPaymentCancelled.
     */
    public void startPayment(String deviceId, FortCallBackManager fortCallBackManager) {
        final FortPaymentPresenter fortPaymentPresenter = new FortPaymentPresenter
                (getActivity(), fortCallBackManager, this);
        cardPresenter.addCard(deviceId, fortPaymentPresenter);
    }

    @Override
    public void onPaymentFailed(FortPaymentData data) {
        setLoading(false);
        // Wraps the SDK's status message in a PaymentException so it is shown through the
        // fragment's error path.
        showError(new PaymentException(data.getStatusMessage()));
    }

    /**
     * Logs the event and then calls the host's onCheckoutCancelled; this method does not start
     * startPayment itself.
     */
    @OnClick(R.id.fab)
    public void onAddNewCardFabClicked(View view) {
        prinelioApplication.Companion.getInstance().getAnalytics()
                .logEvent("Action: Add New Credit Card");
        if (listener != null) {
            listener.onCheckoutCancelled();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host has to implement CreditCardListener; any other context makes attaching throw.
        if (context instanceof CreditCardListener) {
            listener = (CreditCardListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated builds the adapter around it and before showCards
        // copies from it.
        cards = new ArrayList<>();
        if (getArguments() != null) {
            selectedCardUuid = getArguments().getString(SELECTED_CARD_UUID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.layout_recycler_view_floating_btn, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the first load, because showCards dispatches diff updates
        // to it.
        setupCardsList();
        cardPresenter.loadCards(false);
    }

    @Override
    public void onDefaultCardFailed() {
        // Reloads from the presenter so the primary flags set early in onMarkAsPrimary are
        // replaced by the presenter's data.
        cardPresenter.loadCards(false);
    }

    @Override
    public void onDeleteCard(CreditCard card, int position) {
        String title = getString(R.string.delete_card);
        String message = getString(R.string.question_delete_card);
        // Only the Yes button runs deleteCardConfirmed; Cancel has a null listener and does
        // nothing.
        DialogHelper.showDialogTwoButtons(getContext(), title, message, R.string.action_yes,
                R.string.action_cancel, (d, i) -> deleteCardConfirmed(card, position, d, i), null);
    }

    @Override
    public void onPaymentCancelled(FortPaymentData data) {
        setLoading(false);
    }

    @Override
    public void onMarkAsPrimary(CreditCard clickedCard, int newPrimaryCardPosition,
                                int oldPrimaryCardPosition) {
        // Stays null when no card was primary, and is passed as null to setDefaultCard in that
        // case.
        CreditCard oldPrimaryCard = null;

        // NO_POSITION means no card was primary before. For example, with the old primary at 0 and
        // a tap on row 3, row 0 is cleared, row 3 is set, both rows are rebound, and
        // setDefaultCard gets card 3 and card 0.
        if (oldPrimaryCardPosition != RecyclerView.NO_POSITION) {
            oldPrimaryCard = cards.get(oldPrimaryCardPosition);
            oldPrimaryCard.setPrimary(false);
            adapter.notifyItemChanged(oldPrimaryCardPosition);
        }

        cards.get(newPrimaryCardPosition).setPrimary(true);
        adapter.notifyItemChanged(newPrimaryCardPosition);

        cardPresenter.setDefaultCard(clickedCard, oldPrimaryCard);
    }

    @Override
    public void onCardSelected(CreditCard card) {
        // Passes the card to the host 500 ms later through a Handler on the calling thread's
        // looper.
        new Handler().postDelayed(() -> dispatchCardSelected(card), 500);
    }

    /**
     * Callbacks the host activity must provide: receiving a chosen card, and the action triggered
     * by the add-card button.
     */
    public interface CreditCardListener {
        void onCardSelected(CreditCard card);

        void onCheckoutCancelled();
    }
}
