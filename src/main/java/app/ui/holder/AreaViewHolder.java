/*
 * Binds one area header row: the area's name, plus its initials, which are shown only on the row
 * the caller flags as last.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.datasource.local.model.Area;

import app.ui.binding.BranchesAreaHeaderBinding;

import app.util2.AppExtensionsKt;

public class AreaViewHolder extends RecyclerView.ViewHolder {

    private final BranchesAreaHeaderBinding binding;

    public AreaViewHolder(View itemView) {
        super(itemView);
        binding = BranchesAreaHeaderBinding.bind(itemView);
    }

    public void bind(Area area, boolean lastIndex) {
        binding.nameText.setText(area.getName());

        // Only the visibility depends on lastIndex. The initials text is set on every bind, so a
        // recycled holder never keeps the previous area's initials.
        binding.initialsText.setVisibility(lastIndex ? View.VISIBLE : View.GONE);
        binding.initialsText.setText(AppExtensionsKt.getNameInitials(area.getName()));
    }
    @NonNull
    @Override
    public String toString() {
        // Adds the shown name in single quotes to the default holder description, for example "...
        // 'North'".
        return super.toString() + " '" + binding.nameText.getText() + "'";
    }
}
