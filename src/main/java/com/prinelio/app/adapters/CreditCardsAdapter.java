/*
 * Lists saved payment cards with a single-choice radio selection and a primary-card label, and
 * relays delete, mark-primary and select actions to an optional listener. The adapter tracks two
 * indexes, the selected card and the primary card, each NO_POSITION until known. removeCard and
 * insertCard shift both indexes so they keep pointing at the same card. setSelectedPosition
 * refreshes the old and new rows, and the primary index is learned while binding a card whose
 * primary flag is set. The card list is kept by reference and changed in place.
 */
package com.prinelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.datasource.local.model.CreditCard;

import java.util.List;

public class CreditCardsAdapter extends RecyclerView.Adapter<CreditCardsAdapter.CreditCardsViewHolder> {

    private final CreditCardActionListener listener;
    private final List<CreditCard> cards;

    /**
     * Index of the row whose radio is checked; only one row is checked at a time because bind
     * compares each row against this single value.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int primaryPosition = RecyclerView.NO_POSITION;

    public CreditCardsAdapter(CreditCardActionListener listener, @NonNull final List<CreditCard> cards) {
        this.listener = listener;
        this.cards = cards;
    }

    /**
     * Matches on getUuid().equals(uuid), so a card with a null uuid throws here. When nothing
     * matches, the selection is left as it was.
     */
    public void selectCardByUuid(String uuid) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getUuid().equals(uuid)) {
                setSelectedPosition(i);
                return;
            }
        }
    }

    /**
     * The old row is notified first so it is rebound with its radio unchecked, then the new row so
     * it is rebound checked.
     */
    private void setSelectedPosition(int position) {
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    public void removeCard(int layoutPosition) {
        cards.remove(layoutPosition);
        // Keeps the selection on the same card. With selection 3, removing 1 gives 2, removing 3
        // gives NO_POSITION, and removing 5 leaves 3. The primary index follows the same rule.
        selectedPosition = selectedPosition == layoutPosition ? RecyclerView.NO_POSITION
                : selectedPosition > layoutPosition ? selectedPosition - 1 : selectedPosition;
        primaryPosition = primaryPosition == layoutPosition ? RecyclerView.NO_POSITION
                : primaryPosition > layoutPosition ? primaryPosition - 1 : primaryPosition;
        notifyItemRemoved(layoutPosition);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void insertCard(CreditCard card, int position) {
        cards.add(position, card);
        // An insert at or before the tracked index pushes that card down one. With selection 2,
        // inserting at 2 moves it to 3, while inserting at 4 leaves it at 2.
        if (selectedPosition != RecyclerView.NO_POSITION && position <= selectedPosition) {
            selectedPosition++;
        }
        if (primaryPosition != RecyclerView.NO_POSITION && position <= primaryPosition) {
            primaryPosition++;
        }
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(CreditCardsViewHolder holder, int position) {
        // The holder reads the card itself from the list by position, through its bind override.
        holder.bind(position);
    }

    @NonNull
    @Override
    public CreditCardsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_credit_card, parent, false);
        return new CreditCardsViewHolder(view);
    }

    public interface CreditCardActionListener {
        void onDeleteCard(CreditCard card, int layoutPosition);

        void onMarkAsPrimary(CreditCard card, int layoutPosition, int oldPrimaryPosition);

        void onCardSelected(CreditCard card);
    }

    class CreditCardsViewHolder extends BaseViewHolder {
        @BindView(R.id.radio_credit_card)
        RadioButton mRadioCreditCard;
        @BindView(R.id.tv_card_type)
        TextView mTvCardType;
        @BindView(R.id.tv_card_representation)
        TextView mTvCardRepresentation;
        @BindView(R.id.tv_primary)
        TextView mTvPrimary;
        @BindView(R.id.btn_mark_primary)
        Button mBtnMarkPrimary;

        /**
         * Set on each bind so the delete and mark-primary handlers report the card this row
         * currently shows.
         */
        CreditCard card;

        CreditCardsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        void bind(int position) {
            card = cards.get(position);
            if (card.getPrimary()) {
                // The primary index is only set, never cleared, here; it changes when a
                // primary-flagged card is bound or when cards are inserted or removed.
                primaryPosition = getAdapterPosition();
            }
            mRadioCreditCard.setCompoundDrawablesRelativeWithIntrinsicBounds(getCardIconRes(card), 0, 0, 0);
            mTvCardType.setText(card.getType());
            mTvCardRepresentation.setText(card.getRepresentation());
            mTvPrimary.setVisibility(card.getPrimary() ? View.VISIBLE : View.GONE);
            mBtnMarkPrimary.setVisibility(card.getPrimary() ? View.GONE : View.VISIBLE);
            // The radio is checked only when this row's adapter position equals the selected
            // index, and the click listener is reset on every bind.
            mRadioCreditCard.setChecked(selectedPosition == this.getAdapterPosition());
            mRadioCreditCard.setOnClickListener((view) -> onRadioClicked(view));
        }

        @OnClick(R.id.btn_delete_card)
        public void onBtnDeleteClicked() {
            if (listener != null) {
                listener.onDeleteCard(card, getLayoutPosition());
            }
        }

        @OnClick(R.id.btn_mark_primary)
        public void onBtnMarkAsPrimaryClicked() {
            if (listener != null) {
                // Sends the previous primary index along so the listener can update both the old
                // and new primary rows.
                listener.onMarkAsPrimary(card, getLayoutPosition(), primaryPosition);
            }
        }

        private int getCardIconRes(CreditCard card) {
            // Type names are compared exactly and case-sensitively; any other type returns 0, so
            // no start drawable is shown.
            if (card.getType().equals("MASTERCARD")) {
                return R.drawable.master_card_vd;
            }
            if (card.getType().equals("VISA")) {
                return R.drawable.visa_vd;
            }
            return 0;
        }


        private void onRadioClicked(View v) {
            // getAdapterPosition returns NO_POSITION while the holder is detached or its change is
            // pending, and taps in that state are ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            setSelectedPosition(getAdapterPosition());
            if (listener != null) {
                listener.onCardSelected(card);
            }
        }
    }
}
