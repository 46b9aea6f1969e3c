package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PhotoUrl;
import app.ui.binding.CategoryRowBinding2;
import app.util2.AppExtensionsKt;

import com.prinelio.app.R;
import com.prinelio.app.models.ItemTagRestaurantsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a list of tags
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    /* Listener to notify when a tag was selected */
    private final TagAdapter.TagClickListener listener;
    /* The items set in this adapter */
    private List<ItemTagRestaurantsResponse> items;

    /**
     * The listener may be null; taps are then ignored.
     */
    public TagAdapter(TagAdapter.TagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Updates current data set (i.e. {@link #items}) with the {@code newItems} using
     * {@link DiffUtil}
     *
     * @param newItems the new data set
     */
    public void setItems(final List<ItemTagRestaurantsResponse> newItems) {
        // Before the first call there is no old list, so the diff sees zero old rows and reports
        // every new row as an insert.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        // The diff must be computed while items still holds the old list; swapping first would
        // compare the new list with itself.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil
                .Callback() {
            @Override
            public boolean a(int oldItemPosition, int newItemPosition) {
                return items.get(oldItemPosition).equals(newItems.get(newItemPosition));
            }

            @Override
            public boolean b(int oldItemPosition, int newItemPosition) {
                // Rows count as the same tag when their tag ids match, so a tag whose name or
                // image changed is updated in place rather than removed and reinserted.
                return items.get(oldItemPosition).getTag().getId()
                        .equals(newItems.get(newItemPosition).getTag().getId());
            }

            @Override
            public int d() {
                return newItems.size();
            }

            @Override
            public int e() {
                return items.size();
            }
        });

        // The data is swapped before dispatching so the rebinds triggered by the update read the
        // new list.
        this.items = newItems;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public TagAdapter.TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent,
                false);

        return new TagAdapter.TagViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Zero until setItems is first called.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Notified when a tag is selected
     */
    public interface TagClickListener {
        /**
         * Called when a tag was selected
         *
         * @param info the tag's information
         */
        void onTagSelected(ItemTagRestaurantsResponse info);
    }

    /**
     * Binds the tag information on the UI
     */
    class TagViewHolder extends RowViewHolder {
        /* The binding to control the UI */
        private final CategoryRowBinding2 binding;

        TagViewHolder(View itemView) {
            super(itemView);

            binding = CategoryRowBinding2.bind(itemView);
        }

        /**
         * Called when user selects a tag
         *
         * @param info the tag information
         * @param view the root view on which the user clicked
         */
        private void onTagClick(ItemTagRestaurantsResponse info, View view) {
            if (listener != null) {
                listener.onTagSelected(info);
            }
        }

        /**
         * Binds the {@code info} to control the UI
         *
         * @param position the current adapter position
         */
        @Override
        void bind(int position) {
            final ItemTagRestaurantsResponse info = items.get(position);

            String imgUrl = info.getTag().getPhoto();
            AppExtensionsKt.loadImage(binding.imgCategory, PhotoUrl.Companion.buildVersionedUrl(imgUrl, PhotoUrl.PhotoVersion.Normal));
            binding.tvCategory.setText(info.getTag().getName());

            // The listener is replaced on every bind so a recycled row reports the tag it now
            // shows, not the one it showed when created.
            itemView.setOnClickListener(view -> onTagClick(info, view));
        }
    }
}
