/*
 * Binding for RemoteBasketItemsViewHolder. The constructor looks up the swipe layout by resource
 * id, never assigns target, and then throws a NullPointerException through throw null. unbind
 * throws as well, with the already-cleared message while target is null.
 */
package com.prinelio.app.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RemoteBasketItemsViewHolder_ViewBinding implements Unbinder {
    private RemoteBasketItemsViewHolder target;

    public RemoteBasketItemsViewHolder_ViewBinding(RemoteBasketItemsViewHolder target, View source) {
        // findRequiredViewAsType throws first if the row lacks layoutBasketItem or it is not a
        // b_2.
        d.d.a.b_2 swipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.layoutBasketItem, "field 'swipeRevealLayout'", d.d.a.b_2.class);
        throw null;
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        throw null;
    }
}
