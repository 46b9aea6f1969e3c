/*
 * Fills BasketItemsViewHolder from a row view. It looks up eleven views by resource id, attaches
 * debounced click listeners that call the holder's onItemClicked and onItemDeleted, and reads two
 * colors and two strings from the row's context. unbind reverses this once: it nulls every view
 * field, detaches both listeners and forgets the two clickable views, and a second call throws.
 * The colors and strings stay on the holder after unbind.
 */
package com.prinelio.app.adapters.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class BasketItemsViewHolder_ViewBinding implements Unbinder {
    private BasketItemsViewHolder target;

    /**
     * Kept here so that unbind can remove the listeners; the holder has no fields for these two
     * views.
     */
    private View foregroundView;
    private View deleteView;

    public BasketItemsViewHolder_ViewBinding(final BasketItemsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.swipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.layoutBasketItem, "field 'swipeRevealLayout'", d.d.a.b_2.class);
        target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackground'", LinearLayout.class);
        target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvItemCount'", TextView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvItemTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_total_price, "field 'tvItemTotalPrice'", TextView.class);
        target.tvItemPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_item_price_count, "field 'tvItemPriceCount'", TextView.class);
        target.tvItemExtrasPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_item_extras_price_count, "field 'tvItemExtrasPriceCount'", TextView.class);
        target.tvItemSize = Utils.findRequiredViewAsType(source, R.id.tv_item_size, "field 'tvItemSize'", TextView.class);
        target.tvItemExtras = Utils.findRequiredViewAsType(source, R.id.tv_item_extras, "field 'tvItemExtras'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvItemNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_item_not_available, "field 'tvItemNotAvailable'", TextView.class);

        foregroundView = Utils.findRequiredView(source, R.id.layout_foreground, "method 'onItemClicked'");
        // The debouncing listener ignores clicks that follow right after a handled one, so a
        // double tap triggers onItemClicked only once.
        foregroundView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked(p0);
            }
        });

        deleteView = Utils.findRequiredView(source, R.id.btn_delete_item, "method 'onItemDeleted'");
        deleteView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemDeleted(p0);
            }
        });

        // Resources
        Context context = source.getContext();
        Resources res = context.getResources();

        // The holder's colorPrimary comes from font_primary and its colorAccent from colorPrimary.
        // The holder's price styling reads only colorPrimary.
        target.colorPrimary = ContextCompat.getColor(context, R.color.font_primary);
        target.colorAccent = ContextCompat.getColor(context, R.color.colorPrimary);

        // Both strings are format patterns that the holder fills with String.format, one with the
        // comment and one with the joined extras.
        target.strComments = res.getString(R.string.label_comments);
        target.strExtras = res.getString(R.string.label_extras);
    }

    @Override
    public void unbind() {
        BasketItemsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeRevealLayout = null;
        target.layoutBackground = null;
        target.tvItemCount = null;
        target.tvItemName = null;
        target.tvItemTotalPrice = null;
        target.tvItemPriceCount = null;
        target.tvItemExtrasPriceCount = null;
        target.tvItemSize = null;
        target.tvItemExtras = null;
        target.tvComment = null;
        target.tvItemNotAvailable = null;

        // Removing the listeners means the row views no longer keep the unbound holder reachable
        // through the anonymous listener classes.
        foregroundView.setOnClickListener(null);
        foregroundView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
