/*
 * Fills one checkout basket row from a BasketItem: name, quantity, size, comment, total price, the
 * unit price line and a summary of the extras. bind stores the item in a field first, because
 * bindExtras and setStrikethrough both read it from there. The item's error code then picks one of
 * two states. The three "unavailable" codes strike the name through and hide the prices. A
 * price-change code makes the price texts bold and passes them to the error color helper. These
 * state changes run last so their visibility choices override the ones made while filling in text.
 */
package app.ui.holder;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.ext.EditTextHelper;

import com.prinelio.app.R;
import com.prinelio.datasource.local.model.BasketExtraItem;
import com.prinelio.datasource.local.model.BasketItem;
import com.prinelio.datasource.remote.model.basket.ItemError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.binding.CheckoutItemBinding;

import app.util2.AppExtensionsKt;

public class BasketItemViewHolder extends RecyclerView.ViewHolder {
    private final CheckoutItemBinding binding;

    private BasketItem item;

    public interface BasketItemListener {

    }

    public BasketItemViewHolder(View itemView, BasketItemListener listener) {
        super(itemView);
        binding = CheckoutItemBinding.bind(itemView);
        setListeners();
    }

    /**
     * Only this method and bindExtras change tvItemExtrasPriceCount's visibility. bind calls this
     * one after bindExtras, so its choice is the one that stays.
     */
    private void setStrikethrough(boolean strikethrough) {
        if (strikethrough) {
            // OR-ing in the flag adds strikethrough and keeps any other paint flags the view
            // already had.
            binding.tvItemName.setPaintFlags(binding.tvItemName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvItemNotAvailable.setVisibility(View.VISIBLE);
            binding.tvItemTotalPrice.setVisibility(View.GONE);
            binding.tvItemPriceCount.setVisibility(View.GONE);
            binding.tvItemExtrasPriceCount.setVisibility(View.GONE);
        } else {
            // AND-ing with the inverted flag clears only the strikethrough bit. This matters
            // because holders are recycled, and an earlier bind may have set it.
            binding.tvItemName.setPaintFlags(binding.tvItemName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            binding.tvItemNotAvailable.setVisibility(View.GONE);
            binding.tvItemTotalPrice.setVisibility(View.VISIBLE);
            binding.tvItemPriceCount.setVisibility(View.VISIBLE);
            // This reads the item field, so it may run only after bind has stored the item. The
            // extras price line is shown again only if the item has extras.
            binding.tvItemExtrasPriceCount.setVisibility(item.getExtras().size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * True marks a price change: the three price texts turn bold and are each passed to
     * EditTextHelper.colorText with R.color.colorError. False restores normal weight.
     */
    private void setUnavailableState(boolean priceChange) {
        if (priceChange) {
            setBoldText(binding.tvItemTotalPrice);
            setBoldText(binding.tvItemExtrasPriceCount);
            setBoldText(binding.tvItemPriceCount);
            EditTextHelper.colorText(binding.tvItemTotalPrice, R.color.colorError);
            EditTextHelper.colorText(binding.tvItemExtrasPriceCount, R.color.colorError);
            EditTextHelper.colorText(binding.tvItemPriceCount, R.color.colorError);
        } else {
            setRegularText(binding.tvItemTotalPrice);
            setRegularText(binding.tvItemExtrasPriceCount);
            setRegularText(binding.tvItemPriceCount);
        }
    }

    /**
     * Resets the color to font_primary before making the text bold. The price-change branch
     * therefore passes the views to the error color helper only after this call, so that this
     * reset is not the last color applied.
     */
    private void setBoldText(TextView textView) {
        textView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.font_primary));
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    private void setRegularText(TextView textView) {
        textView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.font_primary));
        // Keeps the current typeface family and only switches the style to normal. This undoes the
        // bold applied when an earlier bind showed a price change.
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
    }

    private void onItemClick(View view) {
        doNothing();
    }

    private void doNothing() {
    }

    private void bindExtras() {
        // Starts as an empty list, so an item without extras hides both extras views and skips the
        // text building below.
        List<BasketExtraItem> all_extras = new ArrayList<>();
        if (item.getExtras().size() > 0)
            all_extras = item.getExtras();
        else if (item.getExtras().size() > 0)
            all_extras = item.getExtras();

        binding.tvItemExtras.setVisibility(all_extras.size() == 0 ? View.GONE : View.VISIBLE);
        binding.tvItemExtrasPriceCount.setVisibility(all_extras.size() == 0 ? View.GONE : View.VISIBLE);

        if (all_extras.size() > 0) {
            StringBuilder extras = new StringBuilder();
            // The extras' prices are added once, not multiplied by quantity. The quantity appears
            // separately as the "X n" factor.
            double newPrice = 0;
            for (BasketExtraItem extra : all_extras) {
                newPrice += extra.getPrice();

                // For quantity 2 with extras "Cheese" size "Large" and "Sauce" size "Small", the
                // text becomes "+2 Cheese Large +2 Sauce Small ", with a trailing space.
                extras.append("+")
                        .append(item.getQuantity())
                        .append(" ")
                        .append(extra.getName())
                        .append(" ")
                        .append(extra.getItemSizeName())
                        .append(" ");
            }
            binding.tvItemExtras.setText(String.format(binding.getRoot().getContext().getString(R.string.label_extras), extras));
            // With extras priced 5.0 and 2.5 and quantity 3, this shows "7.50 X 3". Locale.US
            // keeps a dot as the decimal separator whatever the device locale is.
            binding.tvItemExtrasPriceCount.setText(String.format(Locale.US, "%.2f X %d",
                    newPrice,
                    item.getQuantity()
            ));
        }
    }

    private void setListeners() {
        binding.layoutForeground.setOnClickListener(this::onItemClick);
    }

    public void bind(BasketItem foodItem, boolean index) {
        item = foodItem;

        // Calling equals on the constants, not on getError(), means an item with a null error is
        // simply treated as available.
        boolean strikethrough = ItemError.ITEM_UNAVAILABLE_NOW.equals(foodItem.getError())
                || ItemError.ITEM_UNAVAILABLE_FOR_DELIVERY.equals(foodItem.getError())
                || ItemError.ITEM_UNAVAILABLE_IN_BRANCH.equals(foodItem.getError());

        binding.tvItemName.setText(item.getName());

        SpannableString qty = new SpannableString(binding.tvItemQuantity.getContext().getString(R.string.label_quantity, item.getQuantity()));

        binding.tvItemQuantity.setText(qty);

        binding.tvItemCount.setText(String.valueOf(item.getQuantity()));

        // Example: price 40.0, total extras 7.5 and quantity 2 give (40.0 + 7.5) × 2 = 95.0, which
        // is then passed to formatDecimal2 and the currency label.
        double totalPrice = (item.getPrice() + item.totalExtrasPrice()) * item.getQuantity();
        binding.tvItemTotalPrice.setText(binding.tvItemTotalPrice.getContext().getString(R.string.label_text_egp, AppExtensionsKt.formatDecimal2(totalPrice)));

        binding.tvItemPriceCount.setText(String.format(Locale.US, "%.2f X %d",
                item.getPrice(),
                item.getQuantity()
        ));

        binding.tvItemSize.setText(item.getItemSizeName());
        binding.tvItemSize.setVisibility(item.getItemSizeName().isEmpty() ? View.GONE : View.VISIBLE);
        bindExtras();

        // A comment made only of whitespace counts as empty, so the view is hidden.
        boolean showComments = item.getComment() != null && !item.getComment().trim().isEmpty();
        binding.tvComment.setVisibility(showComments ? View.VISIBLE : View.GONE);
        // The comment text is set even when the view is hidden, so a recycled row's text always
        // matches the current item.
        binding.tvComment.setText(String.format(binding.getRoot().getContext().getString(R.string.label_comments), item.getComment()));

        // Strikethrough runs before the price-change styling. Both act on the price views: an
        // unavailable item has those views hidden, whatever styling follows.
        setStrikethrough(strikethrough);
        setUnavailableState(ItemError.ITEM_PRICE_CHANGE.equals(foodItem.getError()));

        // When index is true the separator is hidden; otherwise it is shown. Both cases are set
        // explicitly because recycled rows may arrive in either state.
        if (index)
            binding.separator.setVisibility(View.GONE);
        else
            binding.separator.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + " '" + binding.tvItemName.getText() + "'";
    }

}
