/*
 * Lists saved payment cards with a radio-style selection, a delete button and a mark-primary
 * button, and forwards each action through CreditCardActions. Two indexes are kept alongside the
 * list. selectedPosition is moved by taps or by selectCardById. defaultPosition is recorded
 * whenever a primary card is bound. addCard and removeCard edit the shared list and post row-level
 * notifications, and removeCard shifts both indexes so they keep pointing at the same cards.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import app.ui.binding.CreditCardRowBinding;
import com.prinelio.datasource.local.model.CreditCard;

import java.util.List;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CreditCardViewHolder> {

    public interface CreditCardActions {
        void onCardEdit(CreditCard card, int position, int defaultPosition);

        void onCardDelete(CreditCard card, int layoutPosition);

        void onCardSelected(CreditCard card);
    }

    private final List<CreditCard> cards;
    private final CreditCardActions listener;
    /**
     * Adapter position of the checked card, or -1 when no card is checked.
     */
    private int selectedPosition = -1;
    /**
     * Position of the primary card as last seen while binding, or -1 if none has been seen; it is
     * handed to onCardEdit.
     */
    private int defaultPosition = -1;

    public CreditCardAdapter(CreditCardActions listener, List<CreditCard> cards) {
        this.listener = listener;
        this.cards = cards;
    }

    @Override
    public CreditCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_credit_card, parent, false);
        return new CreditCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreditCardViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void addCard(CreditCard card, int position) {
        // The index must be between 0 and the current size; only that row is animated in.
        cards.add(position, card);
        notifyItemInserted(position);
    }

    public void removeCard(int position) {
        // Keeps both indexes aligned with the shortened list: an index equal to the removed one
        // becomes -1, and later ones move up by one. For example, with selectedPosition 3,
        // removing position 1 leaves it at 2, while removing position 3 clears it.
        cards.remove(position);
        if (selectedPosition == position) selectedPosition = -1;
        else if (selectedPosition > position) selectedPosition--;
        if (defaultPosition == position) defaultPosition = -1;
        else if (defaultPosition > position) defaultPosition--;
        notifyItemRemoved(position);
    }

    public void selectCardById(String id) {
        // Selects the first card whose uuid equals id; when none matches, the selection stays as
        // it was.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getUuid().equals(id)) {
                updateSelection(i);
                break;
            }
        }
    }

    private void updateSelection(int selection) {
        // Redraws both the old row and the new row, so the old radio is unchecked and the new one
        // checked.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selection;
        notifyItemChanged(this.selectedPosition);
    }

    class CreditCardViewHolder extends RowViewHolder {

        private final CreditCardRowBinding binding;
        CreditCard card;

        CreditCardViewHolder(View itemView) {
            super(itemView);
            // Listeners are attached once per holder; they read the card field, which bind
            // refreshes each time the holder is reused.
            binding = CreditCardRowBinding.bind(itemView);
            bindClickListeners();
        }

        private int getCardIconRes(CreditCard card) {
            // Returns 0 for any other type, which the drawable setter treats as no icon.
            if (card.getType().equals("MASTERCARD")) {
                return R.drawable.master_card_vd;
            } else if (card.getType().equals("VISA")) {
                return R.drawable.visa_vd;
            }
            return 0;
        }

        private void onCardClicked(View view) {
            // Taps are ignored while the holder has no adapter position.
            if (getAdapterPosition() == -1) return;
            updateSelection(getAdapterPosition());
            if (listener != null) {
                listener.onCardSelected(card);
            }
        }

        private void onDeleteClicked(View view) {
            callDelete();
        }

        private void onEditClicked(View view) {
            callEdit();
        }

        private void callDelete() {
            if (listener != null) {
                listener.onCardDelete(card, getLayoutPosition());
            }
        }

        private void callEdit() {
            if (listener != null) {
                // Mark-primary goes through the edit callback, along with the last recorded
                // defaultPosition.
                listener.onCardEdit(card, getLayoutPosition(), defaultPosition);
            }
        }

        private void bindClickListeners() {
            binding.btnDeleteCard.setOnClickListener(this::onDeleteClicked);
            binding.btnMarkPrimary.setOnClickListener(this::onEditClicked);
        }

        @Override
        void bind(int position) {
            card = cards.get(position);
            // defaultPosition is updated only when a primary card is bound, so it reflects only
            // primary rows that have already been drawn.
            if (card.getPrimary()) defaultPosition = getAdapterPosition();
            binding.radioCreditCard.setCompoundDrawablesRelativeWithIntrinsicBounds(getCardIconRes(card), 0, 0, 0);
            binding.tvCardType.setText(card.getType());
            binding.tvCardRepresentation.setText(card.getRepresentation());
            binding.tvPrimary.setVisibility(card.getPrimary() ? View.VISIBLE : View.GONE);
            // Exactly one of the primary badge and the mark-primary button is visible.
            binding.btnMarkPrimary.setVisibility(!card.getPrimary() ? View.VISIBLE : View.GONE);
            // The radio is checked from selectedPosition rather than from card data, so the
            // selection survives holder recycling.
            binding.radioCreditCard.setChecked(selectedPosition == getAdapterPosition());
            binding.radioCreditCard.setOnClickListener(this::onCardClicked);
        }
    }
}
