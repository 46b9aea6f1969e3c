/*
 * Shows a single line of small light text, taken either from a string resource or from a plain
 * string.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SmallLightTextBinding;

public class TextViewHolder extends RecyclerView.ViewHolder {
    private final SmallLightTextBinding binding;

    public TextViewHolder(View view) {
        super(view);
        binding = SmallLightTextBinding.bind(view);
    }

    /**
     * data is a string resource id that the view resolves itself. Passing a plain number here
     * makes the view look it up as a resource id rather than show it.
     */
    public void setTextResource(int data) {
        binding.text.setText(data);
    }

    public void setText(String data) {
        binding.text.setText(data);
    }
}
