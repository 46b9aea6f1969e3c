/*
 * Implements Butter Knife's Unbinder for TextModel$TextHolder: the constructor passes source, the
 * text1 id and a textView field description to Utils.d.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class TextModel$TextHolder_ViewBinding implements Unbinder {
    private TextModel$TextHolder target;

    public TextModel$TextHolder_ViewBinding(TextModel$TextHolder target, View source) {
        TextView textView = Utils.d(source, R.id.text1, "field 'textView'", TextView.class);
        // The holder has no textView field to receive the view.
        throw null;
    }

    @Override
    public void unbind() {
        TextModel$TextHolder target = this.target;
        // A null target makes unbind throw IllegalStateException before anything else runs.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        throw null;
    }
}
