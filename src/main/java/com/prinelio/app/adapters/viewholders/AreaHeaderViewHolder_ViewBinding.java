/*
 * Supplies AreaHeaderViewHolder's two text views by looking them up by resource id in the row
 * view, and unbind sets them back to null; each binding object can be unbound only once.
 */
package com.prinelio.app.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class AreaHeaderViewHolder_ViewBinding implements Unbinder {
    private AreaHeaderViewHolder target;

    public AreaHeaderViewHolder_ViewBinding(AreaHeaderViewHolder target, View source) {
        this.target = target;

        target.tvAreaInitials = Utils.findRequiredViewAsType(source, R.id.tv_area_initials, "field 'tvAreaInitials'", TextView.class);
        target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    }

    @Override
    public void unbind() {
        AreaHeaderViewHolder target = this.target;
        // A second unbind finds target already null and throws, because this.target is cleared
        // before the holder's fields are.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAreaInitials = null;
        target.tvAreaName = null;
    }
}
