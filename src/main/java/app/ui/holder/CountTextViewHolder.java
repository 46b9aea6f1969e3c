/*
 * Shows a category label, followed by a count in parentheses when the count is positive.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MenuCategoryBinding;

public class CountTextViewHolder extends RecyclerView.ViewHolder {
    private final MenuCategoryBinding binding;

    public CountTextViewHolder(View view) {
        super(view);
        binding = MenuCategoryBinding.bind(view);
    }

    /**
     * Example: "Pizza" with count 4 shows "Pizza (4)". With 0 or a negative count only "Pizza" is
     * shown, because the text is reset to data before the count check.
     */
    public void setTextWithCount(String data, long count) {
        binding.categoryText.setText(data);
        if (count > 0)
            binding.categoryText.setText(binding.categoryText.getText().toString()
                    .concat(" (")
                    .concat(String.valueOf(count))
                    .concat(")"));
    }
}
