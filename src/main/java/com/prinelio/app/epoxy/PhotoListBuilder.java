/*
 * Turns a PhotoListState into Epoxy models on a TypedEpoxyController, in display order. addModels
 * either adds only an empty-state view, or adds a header, an optional add-photo row, one model per
 * photo (a grid square or a list card) and a progress bar while loading. Each click handler
 * forwards to a method of the NewsFeedCallbacks passed in. Per-photo handlers pass the index the
 * photo had in state.photos when the models were built. showHeader sets whether each list card
 * shows its restaurant, and showAddPhoto sets whether the add-photo row is added.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.TypedEpoxyController;
import com.prinelio.app.models.Photo;

import java.util.ArrayList;
import java.util.List;

import app.holder.ViewBindingHolder;

public class PhotoListBuilder {

    private final TypedEpoxyController controller;
    private final NewsFeedCallbacks callbacks;
    private final boolean showHeader;
    private final boolean showAddPhoto;

    public PhotoListBuilder(TypedEpoxyController controller,
                            NewsFeedCallbacks callbacks,
                            boolean showHeader,
                            boolean showAddPhoto) {
        this.controller = controller;
        this.callbacks = callbacks;
        this.showHeader = showHeader;
        this.showAddPhoto = showAddPhoto;
    }

    /**
     * Bound as the card's profile click listener; reads the user through the photo's ref.
     */
    private void onUserClicked(RestaurantPhotoModel model_, ViewBindingHolder holder, View view, int position) {
        callbacks.onUserClick(model_.photo.getRef().getUser());
    }

    /**
     * Forwards to onPhotoDelete, which yums or unyums the photo; addPhoto binds it as the photo
     * click listener, which the card puts on its yum button. position is the index captured when
     * the model was built, not the bind position passed as position1.
     */
    private void onPhotoClicked(int position, RestaurantPhotoModel model_, ViewBindingHolder holder, View view, int position1) {
        callbacks.onPhotoDelete(model_.getPhoto(), position);
    }

    /**
     * Bound as the card's yum click listener; passes the build-time index rather than the bind
     * position.
     */
    private void onPhotoLongClicked(int position, RestaurantPhotoModel model_, ViewBindingHolder holder, View view, int position1) {
        callbacks.onPhotoLongClick(model_.getPhoto(), position);
    }

    /**
     * Bound as the card's comment click listener; it calls onAddPhotoClick.
     */
    private void onHeaderClicked(View view) {
        callbacks.onAddPhotoClick();
    }

    /**
     * Forwards to onPhotoClick; addPhoto binds it as the user click listener, which the card puts
     * on its photo.
     */
    private void onPhotoRemoveClicked(int position, RestaurantPhotoModel model_, ViewBindingHolder holder, View view, int position1) {
        callbacks.onPhotoClick(model_.getPhoto(), position);
    }

    /**
     * Bound as the header's list listener; it calls onRetry.
     */
    private void onAddPhotoClicked(View view) {
        callbacks.onRetry();
    }

    /**
     * Bound as the header's grid listener; it calls onReviewsClick.
     */
    private void onRetryClicked(View view) {
        callbacks.onReviewsClick();
    }

    /**
     * Bound as the add-photo row's listener; it calls onSeeAllClick.
     */
    private void onLoadMoreClicked(View view) {
        callbacks.onSeeAllClick();
    }

    /**
     * Span size override for the progress bar: returning the total span makes it fill a whole row,
     * for example all 3 spans of a 3-column grid.
     */
    private static int spanSize(int totalSpanSize, int position, int itemCount) {
        return totalSpanSize;
    }

    private void onGridPhotoClicked(Photo photo, int position, SquareImageModel model_, RestaurantImageView holder, View view, int position1) {
        callbacks.onPhotoClick(photo, position);
    }

    public void addEmptyState(PhotoListState state) {
        // The id is the fixed title text; the icon and message are resource ids taken from the
        // state.
        new EmptyViewModel()
                .setTitle("empty view model")
                .setIconRes(state.emptyIcon)
                .setTextRes(state.emptyMessage)
                .addTo(controller);
    }

    public void addPhoto(Photo photo, int position) {
        // The id combines the photo uuid with "Linear", so the same photo shown as a grid square
        // (keyed with "Grid") gets a different id. Each lambda captures position from the loop, so
        // callbacks receive the photo's index in state.photos.
        new RestaurantPhotoModel()
                .compositeTitle(photo.getUuid(), "Linear")
                .profileClickListener(this::onUserClicked)
                .userClickListener((model, holder, itemView, position1) -> onPhotoRemoveClicked(position, model, holder, itemView, position1))
                .yumClickListener((model, holder, itemView, position1) -> onPhotoLongClicked(position, model, holder, itemView, position1))
                .commentClickListener(this::onHeaderClicked)
                .photoClickListener((model, holder, itemView, position1) -> onPhotoClicked(position, model, holder, itemView, position1))
                .restaurantClickListener(callbacks::onRestaurantClick)
                .photo(photo)
                .showRestaurant(showHeader)
                .addTo(controller);
    }

    public void addModels(PhotoListState state) {
        // The empty view replaces every other model; the header, add-photo row and progress bar
        // are built only on the other branch.
        if (shouldShowEmptyState(state)) {
            addEmptyState(state);
        } else {
            new PhotosHeaderModel()
                    .photosId(" photo header model")
                    .isGrid(state.isGrid)
                    .photosTitle(state.headerTitle)
                    .listListener(this::onAddPhotoClicked)
                    .gridListener(this::onRetryClicked)
                    .optionsListener(callbacks::onHeaderClick)
                    .addTo(controller);

            // Added only when showAddPhoto is true; addIf skips the controller otherwise.
            new AddPhotoModel3()
                    .withId("add photo model")
                    .addPhotoListener(this::onLoadMoreClicked)
                    .addIf(showAddPhoto, controller);

            // The loop index i is passed as the position, not the adapter position. With the
            // header and add-photo row ahead of it, photo 0 sits at adapter position 2.
            if (state.isGrid) {
                for (int i = 0; i < state.photos.size(); i++) {
                    addGridPhoto(state.photos.get(i), i);
                }
            } else {
                for (int i = 0; i < state.photos.size(); i++) {
                    addPhoto(state.photos.get(i), i);
                }
            }

            // Placed last so the spinner appears after the photos; added only while state.loading
            // is true.
            addProgressBar(state.loading);
        }
    }

    public void addProgressBar(boolean loading) {
        new ProgressBarModel()
                .title("progress bar model")
                .spanSizeOverride(PhotoListBuilder::spanSize)
                .addIf(loading, controller);
    }

    public void addGridPhoto(Photo photo, int position) {
        // The id uses the uuid with "Grid" to stay distinct from the list card for the same photo.
        // The photo URL must be non-null, because setImageUrl throws on null, and both setters are
        // required by SquareImageModel.addTo.
        new SquareImageModel()
                .setId(photo.getUuid(), "Grid")
                .setImageUrl(photo.getData().getPhotoUrl())
                .setListener((model, imageView, itemView, position1) ->
                        onGridPhotoClicked(photo, position, model, imageView, itemView, position1))
                .addTo(controller);
    }

    public boolean shouldShowEmptyState(PhotoListState state) {
        // All three conditions must hold. For example, emptyState true with loading true still
        // takes the header path, so the progress bar shows. photos must be non-null here because
        // size() is called on it.
        return state.emptyState && !state.loading && state.photos.size() == 0;
    }

    /**
     * Mutable input to addModels; its fields are package-private and read directly by
     * PhotoListBuilder.
     */
    public static class PhotoListState {
        String headerTitle;
        int titleResId;
        boolean isGrid;
        boolean emptyState;
        boolean loading;
        int emptyMessage;
        int emptyIcon;
        /**
         * Starts as an empty list, so addModels works before setPhotos is called.
         */
        List<Photo> photos = new ArrayList<>();

        public void clearPhotos() {
            // Clears the list object currently held; after setPhotos, that is the caller's own
            // list.
            photos.clear();
        }

        public void setTitleResId(int titleResId) {
            this.titleResId = titleResId;
        }

        public void setEmptyIcon(int emptyIcon) {
            this.emptyIcon = emptyIcon;
        }

        public void setEmptyMessage(int emptyMessage) {
            this.emptyMessage = emptyMessage;
        }

        public void setGrid(boolean grid) {
            isGrid = grid;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public void setPhotos(List<Photo> photos) {
            this.photos = photos;
        }

        public void setEmptyState(boolean emptyState) {
            this.emptyState = emptyState;
        }
    }
}
