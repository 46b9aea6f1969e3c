/*
 * Declares a view holder without fields whose protected constructor passes null as the item view.
 */
package com.prinelio.app.adapters.viewholders;

import androidx.recyclerview.widget.RecyclerView;

public class RemoteBasketItemsViewHolder extends RecyclerView.ViewHolder {

    protected RemoteBasketItemsViewHolder() {
        super(null);
    }

}
