/*
 * Shows tags as selectable image rows, optionally preceded by an "all" row at position 0, and
 * reports picks through TagSelectionListener. selectedPosition is an adapter position. Any tag
 * index passed in from outside is therefore shifted by one while the "all" row is shown, and
 * toTagIndex undoes that shift before binding. Selection changes redraw only the old and new rows.
 * Both row types use the same layout, and the chosen row shows its selected image.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import app.ui.binding.ItemTagBinding3;
import com.prinelio.datasource.local.model.Tag;
import app.util2.AppExtensionsKt;
import app.prefs.PhotoUrl;

import java.util.List;

public class TagFilterAdapter extends RecyclerView.Adapter<RowViewHolder> {

    public interface TagSelectionListener {
        void onAllTagsSelected();

        void onTagSelected(Tag tag);
    }

    private List<Tag> tags;
    private final TagSelectionListener listener;
    /**
     * Adapter position of the marked row; it starts at 0, which is the "all" row when that row is
     * shown and otherwise the first tag.
     */
    private int selectedPosition = 0;
    private boolean showAll;

    TagFilterAdapter(List<Tag> tags, boolean showAll, TagSelectionListener listener) {
        this.tags = tags;
        this.listener = listener;
        this.showAll = showAll;
    }

    public void clearSelection() {
        // Position 0 is the "all" row when showAll is on, and otherwise the first tag.
        updateSelection(0);
    }

    void selectIndex(int index) {
        // Converts a tag index into an adapter position; for example, tag 2 becomes position 3
        // while the "all" row is shown.
        updateSelection(showAll ? index + 1 : index);
    }

    public void setShowAll(boolean showAll) {
        // Posts an insert or a removal at position 0 only when the flag actually flips;
        // selectedPosition is left as it is.
        boolean changed = showAll != this.showAll;
        this.showAll = showAll;
        if (changed && showAll) {
            notifyItemInserted(0);
        } else if (changed) {
            notifyItemRemoved(0);
        }
    }

    public void setTags(List<Tag> tags) {
        // Replaces the list reference and redraws every row; selectedPosition is kept.
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_tag, parent, false);
        // Both types inflate row_item_tag and differ only in the holder class; unknown types fall
        // back to a tag row.
        switch (viewType) {
            case 1: {
                return new AllTagsViewHolder(view);
            }
            case 0: {
                return new TagViewHolder(view);
            }
        }
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        holder.bind(toTagIndex(position));
    }

    // The "all" row, when shown, takes position 0
    private int toTagIndex(int index) {
        // Only tag rows are shifted, and the "all" row keeps its position, which its bind ignores;
        // for example, with showAll on, position 1 maps to tag 0.
        return getItemViewType(index) == 0 && showAll ? index - 1 : index;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && showAll) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return showAll ? tags.size() + 1 : tags.size();
    }

    private void updateSelection(int position) {
        // getAdapterPosition gives -1 when the holder has no position; that value is ignored so no
        // row is marked by mistake.
        if (position == -1) return;
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = position;
        notifyItemChanged(this.selectedPosition);
    }

    /**
     * Extends TagViewHolder, whose constructor first attaches the tag click handler to the image;
     * setupListeners here then replaces that handler on the same view, so taps select "all"
     * instead of a tag.
     */
    class AllTagsViewHolder extends TagViewHolder {

        private final ItemTagBinding3 binding4;

        private void onTagClicked(View v) {
            notifyAllSelected();
        }

        private void setupListeners() {
            binding4.itemTagImage.setOnClickListener(this::onTagClicked);
        }

        private void notifyAllSelected() {
            updateSelection(getAdapterPosition());
            if (listener != null) {
                listener.onAllTagsSelected();
            }
        }

        @Override
        void bind(int position) {
            // Uses a fixed label and drawable instead of tag data.
            binding4.tagName.setText(R.string.label_all);
            binding4.itemTagImage.setImageResource(R.drawable.all_dishes);
            binding4.selectedImage.setVisibility(selectedPosition == getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
        }


        private AllTagsViewHolder(View itemView) {
            super(itemView);
            binding4 = ItemTagBinding3.bind(itemView);
            setupListeners();
        }
    }

    class TagViewHolder extends RowViewHolder {

        private final ItemTagBinding3 binding;
        private Tag tag;

        private void onTagClicked(View v) {
            notifyTagSelected();
        }

        private void notifyTagSelected() {
            updateSelection(getAdapterPosition());
            if (listener != null) {
                listener.onTagSelected(tag);
            }
        }

        private void setupListeners() {
            binding.itemTagImage.setOnClickListener(this::onTagClicked);
        }

        @Override
        void bind(int position) {
            // Keeps the tag so that a later tap reports the tag shown now.
            tag = tags.get(position);
            // Loads the tag photo from a URL built for the Normal photo version.
            String photoUrl = PhotoUrl.Companion.buildVersionedUrl(tag.getPhoto(), PhotoUrl.PhotoVersion.Normal);
            AppExtensionsKt.loadImageWithDefaultTransform(binding.itemTagImage, photoUrl);
            binding.tagName.setText(tag.getDisplayName());
            binding.selectedImage.setVisibility(selectedPosition == getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
        }

        private TagViewHolder(View itemView) {
            super(itemView);
            binding = ItemTagBinding3.bind(itemView);
            setupListeners();
        }
    }
}
