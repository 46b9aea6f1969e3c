/*
 * Fills and clears the three view fields of TextBubble. ButterKnife.bind creates it with the
 * inflated tutorial layout as source.
 */
package com.prinelio.app.views.custom.textbubble;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

import y3.c_2;

public class TextBubble_ViewBinding implements Unbinder {
    private TextBubble target;

    public TextBubble_ViewBinding(TextBubble target, View source) {
        this.target = target;

        target.tvTitle = c_2.d(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvText = c_2.d(source,  R.id.tv_text, "field 'tvText'", TextView.class);
        target.btnContinue = c_2.d(source, R.id.btn_continue, "field 'btnContinue'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        TextBubble target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the bubble's references to the bound views, so any later access to them in
        // TextBubble finds null.
        target.tvTitle = null;
        target.tvText = null;
        target.btnContinue = null;
    }
}
