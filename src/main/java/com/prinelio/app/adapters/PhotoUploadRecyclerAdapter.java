/*
 * Shows a list of UploadPhoto rows, each with the image, an n/total counter and a dish tag ending
 * in a cross mark. Full binds load the image and all text. Partial binds, driven by
 * PhotoUploadDiffCallback payloads, only rewrite the tag text. Tag taps report the row position to
 * PhotoTagListener.
 */
package com.prinelio.app.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.models.UploadPhoto;
import com.prinelio.app.utils.DistanceFormatter;

import java.util.List;
import java.util.Locale;

public class PhotoUploadRecyclerAdapter extends RecyclerView.Adapter<PhotoUploadRecyclerAdapter.ImagesViewHolder> {
    private final PhotoTagListener listener;
    private List<UploadPhoto> photos;

    public PhotoUploadRecyclerAdapter(List<UploadPhoto> photos, PhotoTagListener listener) {
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(ImagesViewHolder holder, int position) {
        UploadPhoto item = photos.get(position);
        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(ImagesViewHolder holder, int position
            , List<Object> payloads) {
        // Empty payloads mean a full rebind. Otherwise only the first payload is read, and it must
        // be the Bundle produced by PhotoUploadDiffCallback.getChangePayload.
        if (payloads == null || payloads.isEmpty()) {
            holder.bind(photos.get(position));
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            // Both keys call setTagText, so when both are present the value whose key comes later
            // in keySet iteration is the one shown.
            for (String key : bundle.keySet()) {
                if (key.equals("item_name")) {
                    holder.setTagText(bundle.getString("item_name"));
                } else if (key.equals("item_custom")) {
                    holder.setTagText(bundle.getString("item_custom"));
                }
            }
        }
    }

    @Override
    public ImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_photo_tag, parent, false);
        return new ImagesViewHolder(view);
    }

    class ImagesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgView)
        ImageView imageView;

        @BindView(R.id.tv_photos_count)
        TextView tvPhotosCount;

        @BindView(R.id.tv_photo_dish_tag)
        TextView tvDishTag;

        ImagesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reports the adapter position at click time, which can be NO_POSITION while the row is
         * being removed.
         */
        private void onDishTagClicked(View view) {
            listener.onTagClicked(getAdapterPosition());
        }

        // Each item takes 90% of the screen width.
        private void applyItemWidth() {
            int screenWidth = DistanceFormatter.getScreenWidth(itemView.getContext());
            // Integer division truncates before scaling. For a 1080 px screen, 1080 / 100 is 10,
            // times 10 is 100, so the width becomes 980.
            int scaled = screenWidth / 100 * 10;
            int width = screenWidth - scaled;

            // The params are non-null because onCreateViewHolder inflates with the parent, which
            // supplies RecyclerView layout params.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = width;
            itemView.setLayoutParams(params);
        }

        void bind(UploadPhoto photo) {

            com.prinelio.app.utils.GlideApp.with(itemView)
                    .load(photo.getUri())
                    .into(imageView);

            // The counter is one-based, so the first of three photos shows 1/3. It uses the
            // current position and count, so other rows keep their old counters until they are
            // rebound.
            tvPhotosCount.setText(String.format(Locale.getDefault(), "%d/%d"
                    , (getAdapterPosition() + 1), getItemCount()));

            // A user-chosen item name takes precedence; the suggested tag is the fallback.
            setTagText(photo.getItemName() == null ? photo.getSuggestedTag() : photo.getItemName());
            tvDishTag.setOnClickListener(this::onDishTagClicked);

            applyItemWidth();
        }

        void setTagText(String dishTag) {
            // A null tag hides the view; a non-null tag is shown followed by two spaces and a
            // cross mark.
            tvDishTag.setVisibility(dishTag == null ? View.GONE : View.VISIBLE);
            tvDishTag.setText(String.format("%s  \u2715", dishTag));
        }
    }

    /**
     * Matches photos by URI. When contents differ, getChangePayload returns a Bundle of tag text
     * for a partial rebind, or null, which makes DiffUtil request a full one.
     */
    public static class PhotoUploadDiffCallback extends DiffUtil.Callback {
        private final List<UploadPhoto> oldList;
        private final List<UploadPhoto> newList;

        public PhotoUploadDiffCallback(List<UploadPhoto> oldList, List<UploadPhoto> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).getUri().equals(newList.get(newItemPosition).getUri());
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            final UploadPhoto newPhoto = newList.get(newItemPosition);
            final UploadPhoto oldPhoto = oldList.get(oldItemPosition);

            Bundle diff = new Bundle();

            // Captures only a cleared tag: a null new name with a non-empty old name puts the old
            // name under item_name, which onBindViewHolder then displays. Example: old name "Soup"
            // and new null give {item_name: "Soup"}.
            if (newPhoto.getItemName() == null && (oldPhoto.getItemName() != null &&
                    !oldPhoto.getItemName().isEmpty())) {
                diff.putString("item_name", oldPhoto.getItemName());
            }

            if(newPhoto.getSuggestedTag() == null && (oldPhoto.getSuggestedTag() != null &&
                    !oldPhoto.getSuggestedTag().isEmpty())) {
                diff.putString("item_custom", oldPhoto.getSuggestedTag());
            }

            // An empty Bundle becomes null, so the row gets a full rebind instead of an empty
            // partial one.
            if (diff.size() == 0) {
                return null;
            }

            return diff;
        }

        @Override
        public int getNewListSize() {
            // A null list counts as empty.
            return newList != null ? newList.size() : 0;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }
    }

    public interface PhotoTagListener {
        public void onTagClicked(int index);
    }
}
