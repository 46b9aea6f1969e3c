/*
 * Binds a BasketActivity to its layout: the constructor stores the activity, sets toolbar from the
 * toolbar_white view and strBasket from the title_my_basket string, and unbind later releases the
 * toolbar.
 */
package com.prinelio.app.layers.presentation.features.basket;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class BasketActivity_ViewBinding implements Unbinder {
    private BasketActivity target;

    public BasketActivity_ViewBinding(BasketActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.d(source, R.id.toolbar_white, "field 'toolbar'", Toolbar.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.strBasket = res.getString(R.string.title_my_basket);
    }

    @Override
    public void unbind() {
        BasketActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the field makes any second unbind call fail the check above.
        this.target = null;

        target.toolbar = null;
    }
}
