package app.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PhotoTagBinding;
import app.util2.BranchUiHelper;
import com.bumptech.glide.Glide;

import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.UploadPhoto;

import java.util.List;
import java.util.Locale;

/**
 * Responsible for displaying the user photos
 * View is PhotoTagBinding
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    /* The data set */
    private List<UploadPhoto> photos;
    /* Notified when a photo has been removed */
    private final PhotoRemoveListener listener;

    /**
     * The list is kept by reference and must not be null, since getItemCount reads its size
     * without a check.
     */
    public PhotoAdapter(List<UploadPhoto> items, PhotoRemoveListener listener) {
        this.photos = items;
        this.listener = listener;
    }

    /**
     * Called when user removes a certain photo
     */
    public interface PhotoRemoveListener {
        /**
         * Called when a photo has been removed
         *
         * @param position the location of the photo that was removed
         */
        void onPhotoRemoved(int position);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        holder.bind(photos.get(position));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position, List<Object> payloads) {
        // Without a payload the row is fully rebound; with one, only the tag label changes, and
        // the image load, counter and width are left as they are.
        if (payloads == null || payloads.isEmpty()) {
            holder.bind(photos.get(position));
        } else {
            // Only the first payload is read; it is the Bundle built by PhotoDiffCallback.c.
            Bundle bundle = (Bundle) payloads.get(0);

            for (String key : bundle.keySet()) {
                if (key.equals(PhotoDiffCallback.ITEM_NAME_KEY)) {
                    holder.setItemName(bundle.getString(PhotoDiffCallback.ITEM_NAME_KEY));
                } else if (key.equals(PhotoDiffCallback.ITEM_CUSTOM_KEY)) {
                    holder.setItemName(bundle.getString(PhotoDiffCallback.ITEM_CUSTOM_KEY));
                }
            }
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_tag, parent
                , false);

        return new PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private final PhotoTagBinding binding;

        PhotoViewHolder(View itemView) {
            super(itemView);

            binding = PhotoTagBinding.bind(itemView);
        }

        /**
         * Called when the user removes a selected photo
         *
         * @param view the tag view that was clicked
         */
        private void onRemoveClick(View view) {
            // The position is read at click time, so it reflects moves or removals made since the
            // row was bound.
            listener.onPhotoRemoved(getAdapterPosition());
        }

        /**
         * Sets the item width to 90% of the screen width
         */
        private void updateWidth() {
            Context context = itemView.getContext();
            int screenWidth = BranchUiHelper.getScreenWidth(context);
            // Integer division runs first: a 1080 px screen gives 1080 / 100 * 10 = 100, so the
            // row is 980 px wide.
            int margins = screenWidth / 100 * 10;
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = screenWidth - margins;

            itemView.setLayoutParams(params);
        }

        /**
         * Binds the details of {@code photo} to control the UI
         *
         * @param photo the photo information
         */
        void bind(UploadPhoto photo) {
            Glide.with(itemView).load(photo.getUri()).into(binding.imgView);

            // Shows a one-based counter, e.g. the first of three photos reads "1/3".
            binding.tvPhotosCount.setText(String.format(Locale.getDefault(), "%d/%d",
                    getAdapterPosition() + 1, getItemCount()));

            // A user-given item name wins over the suggested tag; when both are null the tag is
            // hidden.
            final String itemName = photo.getItemName() == null ? photo.getSuggestedTag() : photo
                    .getItemName() ;
            setItemName(itemName);

            binding.tvPhotoDishTag.setOnClickListener(this::onRemoveClick);

            // Width is reapplied on every full bind; payload-only binds skip it.
            updateWidth();
        }

        /**
         * Updates the tag name on the UI.
         *
         * @param itemName the tag name, or null to hide the tag
         */
        void setItemName(String itemName) {
            // The remove click is set on this label, so hiding it also hides the way to remove the
            // photo.
            binding.tvPhotoDishTag.setVisibility(itemName == null ? View.GONE : View.VISIBLE);
            binding.tvPhotoDishTag.setText(String.format("%s  \u2715", itemName));
        }
    }

    /**
     * Rows match by URI; the payload carries the new label only when a name the old photo had is
     * gone from the new one.
     */
    public static class PhotoDiffCallback extends DiffUtil.Callback {
        /* The existing data set */
        private final List<UploadPhoto> oldPhotos;
        /* The new data set to be updated */
        private final List<UploadPhoto> newPhotos;
        /* Used to identify the key stored */
        public static final String ITEM_NAME_KEY = "item_name";
        public static final String ITEM_CUSTOM_KEY = "item_custom";

        /**
         * Computes recyclerview rows difference
         *
         * @param oldTags the existing data
         * @param newTags the new data
         */
        public PhotoDiffCallback(List<UploadPhoto> oldTags, List<UploadPhoto> newTags) {
            this.oldPhotos = oldTags;
            this.newPhotos = newTags;
        }


        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldPhotos.get(oldItemPosition).equals(newPhotos.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldPhotos.get(oldItemPosition).getUri().equals(newPhotos.get
                    (newItemPosition).getUri());
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            final UploadPhoto newPhoto = newPhotos.get(newItemPosition);
            final UploadPhoto oldPhoto = oldPhotos.get(oldItemPosition);
            final Bundle bundle = new Bundle();

            // A key is added only when the new photo has no item name but the old one had a
            // non-empty one; the label the new photo should show is what gets sent.
            if (newPhoto.getItemName() == null && oldPhoto.getItemName() != null && !oldPhoto
                    .getItemName().isEmpty()) {
                bundle.putString(ITEM_NAME_KEY, newPhoto.getSuggestedTag());
            }

            if (newPhoto.getSuggestedTag() == null && oldPhoto.getSuggestedTag() != null &&
                    !oldPhoto.getSuggestedTag().isEmpty()) {
                bundle.putString(ITEM_CUSTOM_KEY, newPhoto.getItemName());
            }

            // Returning null instead of an empty Bundle makes the adapter do a full bind instead
            // of a partial one.
            return bundle.size() == 0 ? null : bundle;
        }

        @Override
        public int getNewListSize() {
            // A null list counts as empty, so a diff against null reports every row as inserted or
            // removed.
            return newPhotos != null ? newPhotos.size() : 0;
        }

        @Override
        public int getOldListSize() {
            return oldPhotos != null ? oldPhotos.size() : 0;
        }
    }
}
