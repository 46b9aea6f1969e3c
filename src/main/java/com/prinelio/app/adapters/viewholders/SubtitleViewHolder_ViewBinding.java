/*
 * Binds SubtitleViewHolder's title field to the view with ID text1 and clears it on unbind, which
 * may run only once.
 */
package com.prinelio.app.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class SubtitleViewHolder_ViewBinding implements Unbinder {
    private SubtitleViewHolder target;

    public SubtitleViewHolder_ViewBinding(SubtitleViewHolder target, View source) {
        this.target = target;
        // The title is found under R.id.text1, not under a title ID.
        target.tvTitle = Utils.d(source, R.id.text1, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SubtitleViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitle = null;
        }
    }
}
