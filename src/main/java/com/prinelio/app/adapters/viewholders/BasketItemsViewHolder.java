/*
 * Displays one basket line with name, count, prices, size, extras, comment and availability, and
 * forwards taps and delete presses to an optional BasketItemListener. bind stores the item and
 * fills the texts, then calls updateExtras, hands the swipe layout and the item's size UUID to
 * swipeHelper, and last applies availability and price styling from the item's error code. The
 * click handlers pass on the item stored by the most recent bind. The generated binding injects
 * the views, the two colors and the two format strings before bind can run.
 */
package com.prinelio.app.adapters.viewholders;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.layers.entities.basket.remote.ItemError;
import com.prinelio.app.models.database_entities.BasketExtraItem;
import com.prinelio.app.models.database_entities.BasketItem;
import com.prinelio.app.utils.ImageLoader;

import d.d.a.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BasketItemsViewHolder extends RecyclerView.ViewHolder {

    @BindView
    d.d.a.b_2 swipeRevealLayout;
    @BindView
    LinearLayout layoutBackground;
    @BindView
    TextView tvItemCount;
    @BindView
    TextView tvItemName;
    @BindView
    TextView tvItemTotalPrice;
    @BindView
    TextView tvItemPriceCount;
    @BindView
    TextView tvItemExtrasPriceCount;
    @BindView
    TextView tvItemSize;
    @BindView
    TextView tvItemExtras;
    @BindView
    TextView tvComment;
    @BindView
    TextView tvItemNotAvailable;

    @BindColor
    int colorPrimary;
    @BindColor
    int colorAccent;

    @BindString
    String strComments;
    @BindString
    String strExtras;

    private final c_2 swipeHelper = new c_2();

    private BasketItem item;
    private final boolean swipeEnabled;
    private final BasketItemListener listener;

    public BasketItemsViewHolder(View itemView, boolean swipeEnabled, BasketItemListener listener) {
        super(itemView);
        this.swipeEnabled = swipeEnabled;
        this.listener = listener;

        ButterKnife.bind(this, itemView);
        swipeHelper.i(true);
    }

    /**
     * An unavailable item gets a struck-through name, the not-available label, and hidden total
     * and extras prices. Clearing uses a mask so that only the strike-through bit changes and
     * other paint flags stay. The label turns INVISIBLE rather than GONE, so it keeps its layout
     * space.
     */
    private void applyAvailability(boolean isUnavailable) {
        if (isUnavailable) {
            tvItemName.setPaintFlags(tvItemName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvItemNotAvailable.setVisibility(View.VISIBLE);
            tvItemTotalPrice.setVisibility(View.GONE);
            tvItemExtrasPriceCount.setVisibility(View.GONE);
        } else {
            tvItemName.setPaintFlags(tvItemName.getPaintFlags() & ~(Paint.STRIKE_THRU_TEXT_FLAG));
            tvItemNotAvailable.setVisibility(View.INVISIBLE);
            tvItemTotalPrice.setVisibility(View.VISIBLE);
            // bind calls this after updateExtras, so the visibility set here for the extras price
            // replaces the one updateExtras chose.
            tvItemExtrasPriceCount.setVisibility(View.VISIBLE);
        }
    }

    private void setRegularPrice(TextView textView) {
        textView.setTextColor(colorPrimary);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
    }

    private void setBoldPrice(TextView textView) {
        textView.setTextColor(colorPrimary);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    /**
     * Bold marks a price whose error code is ITEM_PRICE_CHANGE. Both branches use colorPrimary, so
     * only the weight differs between them.
     */
    private void applyPriceStyle(boolean isPriceChanged) {
        if (isPriceChanged) {
            setBoldPrice(tvItemTotalPrice);
            setBoldPrice(tvItemExtrasPriceCount);
            setBoldPrice(tvItemPriceCount);
        } else {
            setRegularPrice(tvItemTotalPrice);
            setRegularPrice(tvItemExtrasPriceCount);
            setRegularPrice(tvItemPriceCount);
        }
    }

    /**
     * Builds the extras line and the extras price from the item's extras. With no extras both
     * views are hidden and their previous text is left untouched. Example: extras priced 1.50 and
     * 0.75 on an item with quantity 3 give totalExtrasPrice 2.25, the price text "2.25 X 3", and a
     * line such as "+3 Cheese Large ".
     */
    private void updateExtras() {
        List<BasketExtraItem> extras = new ArrayList<>();
        if (item.getExtras().size() > 0) {
            extras = item.getExtras();
        } else if (item.getExtras().size() > 0) {
            extras = item.getExtras();
        }
        tvItemExtras.setVisibility(extras.size() == 0 ? View.GONE : View.VISIBLE);
        tvItemExtrasPriceCount.setVisibility(extras.size() == 0 ? View.GONE : View.VISIBLE);

        if (extras.size() > 0) {
            double totalExtrasPrice = 0;
            StringBuilder stringBuilder = new StringBuilder();
            for (BasketExtraItem extra : extras) {
                totalExtrasPrice += extra.getPrice();
                stringBuilder.append("+")
                        .append(item.getQuantity())
                        .append(" ")
                        .append(extra.getName())
                        .append(" ")
                        .append(extra.getItemSizeName())
                        .append(" ");
            }
            tvItemExtras.setText(String.format(strExtras, stringBuilder.toString()));
            // Locale.US keeps a dot as the decimal separator whatever the device locale is.
            tvItemExtrasPriceCount.setText(String.format(Locale.US, "%.2f X %d", totalExtrasPrice, item.getQuantity()));
        }
    }

    public void bind(BasketItem item) {
        this.item = item;
        // Calling equals on the constants means a null error simply counts as available. Any one
        // of the three unavailability codes marks the item unavailable.
        boolean isUnavailable = ItemError.ITEM_UNAVAILABLE_NOW.equals(item.getError()) ||
                ItemError.ITEM_UNAVAILABLE_FOR_DELIVERY.equals(item.getError()) ||
                ItemError.ITEM_UNAVAILABLE_IN_BRANCH.equals(item.getError());
        tvItemName.setText(this.item.getName());
        tvItemCount.setText(String.valueOf(this.item.getQuantity()));
        // The total is (unit price + extras price) × quantity. For example, (8.00 + 2.25) × 2 =
        // 20.50, which is then formatted by ImageLoader.formatPrice.
        tvItemTotalPrice.setText(ImageLoader.formatPrice((this.item.getPrice() + this.item.getExtrasPrice()) * this.item.getQuantity()));
        tvItemPriceCount.setText(String.format(Locale.US, "%.2f X %d", this.item.getPrice(), this.item.getQuantity()));
        // The per-unit line is hidden for a single item without extras, where it would repeat the
        // total, and for unavailable items.
        tvItemPriceCount.setVisibility((this.item.getQuantity() == 1 && this.item.getExtras().size() == 0) || isUnavailable ? View.GONE : View.VISIBLE);

        tvItemSize.setText(this.item.getItemSizeName());
        // isEmpty is called directly on the size name, so the item must supply a non-null size
        // name.
        tvItemSize.setVisibility(this.item.getItemSizeName().isEmpty() ? View.GONE : View.VISIBLE);

        updateExtras();

        // A null or whitespace-only comment hides the view. The text is still set on the next
        // line, so a recycled row never keeps an earlier comment.
        boolean showComment = this.item.getComment() != null && !this.item.getComment().trim().isEmpty();
        tvComment.setVisibility(showComment ? View.VISIBLE : View.GONE);
        tvComment.setText(String.format(strComments, this.item.getComment()));

        swipeHelper.d(swipeRevealLayout, this.item.getItemSizeUUID());

        // swipeEnabled is fixed per holder. When it is false, this bind leaves the background's
        // visibility unchanged.
        if (swipeEnabled) {
            swipeHelper.g(this.item.getItemSizeUUID());
            layoutBackground.setVisibility(View.INVISIBLE);
        }

        applyAvailability(isUnavailable);
        applyPriceStyle(ItemError.ITEM_PRICE_CHANGE.equals(item.getError()));
    }

    /**
     * Does nothing without a listener, and passes the item from the last bind.
     */
    @OnClick
    public void onItemClicked(View view) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @OnClick
    public void onItemDeleted(View view) {
        if (listener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound to an adapter position when the press arrives.
            listener.onItemDelete(item, getAdapterPosition());
        }
    }

    @Override
    public String toString() {
        return super.toString() + " '" + tvItemName.getText() + "'";
    }

    /**
     * Callbacks for a row. The delete callback also receives the adapter position read at the
     * moment of the press.
     */
    public interface BasketItemListener {
        void onItemDelete(BasketItem item, int position);

        void onItemClick(BasketItem item);
    }
}
