/*
 * Sets plain or spannable text on a title row. One setter also overrides the text view's bottom
 * margin in pixels.
 */
package app.ui.holder;

import android.text.SpannableString;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TitleBinding;

public class MarginTextViewHolder extends RecyclerView.ViewHolder {
    private final TitleBinding binding;

    public MarginTextViewHolder(View view) {
        super(view);
        binding = TitleBinding.bind(view);
    }

    public void setSpannableText(SpannableString text) {
        binding.textView.setText(text);
    }

    public void setText(String data) {
        binding.textView.setText(data);
    }

    /**
     * The text view's layout params must be RecyclerView.LayoutParams, otherwise the cast throws.
     * The margin stays in place for later binds; setText and setSpannableText do not reset it.
     */
    public void setTextWithBottomMargin(String data, int bottom_margin) {
        binding.textView.setText(data);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) binding.textView.getLayoutParams();
        lp.bottomMargin = bottom_margin;
        // The params are set back so that the view is laid out again with the new margin.
        binding.textView.setLayoutParams(lp);
    }
}
