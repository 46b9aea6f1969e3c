/*
 * Supplies CategoryHeaderViewHolder with its title and description views, looked up by resource
 * id, and a count label string read from the row's resources. unbind clears the two view fields
 * once and throws on a repeated call.
 */
package com.prinelio.app.adapters.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class CategoryHeaderViewHolder_ViewBinding implements Unbinder {
    private CategoryHeaderViewHolder target;

    public CategoryHeaderViewHolder_ViewBinding(CategoryHeaderViewHolder target, View source) {
        this.target = target;

        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();

        // strCount is resolved once per binding. unbind leaves it set, since it only nulls the two
        // view fields. The holder's bind builds the count suffix itself rather than using this
        // string.
        target.strCount = resources.getString(R.string.label_count_items);
    }

    @Override
    public void unbind() {
        CategoryHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail at the null check above.
        this.target = null;

        target.tvCategory = null;
        target.tvDesc = null;
    }
}
