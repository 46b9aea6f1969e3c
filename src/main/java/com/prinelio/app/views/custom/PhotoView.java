/*
 * Shows one photo card: the photo, the poster's avatar and name, an item caption, a yum count and
 * a comment count. setData stores the Photo and fills every field, and updateDescription rebuilds
 * the caption from the stored photo and the showRestaurant flag. Because updateDescription does
 * nothing until a photo is set, the show flags and the restaurant listener may be set before or
 * after setData. Clicks on the options button, photo, user and restaurant are routed to
 * FollowUserSheet or to listeners the caller supplies.
 */
package com.prinelio.app.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.sheets.FollowUserSheet;
import app.ui.binding.PhotoCardBinding;
import android.text.style.ClickableSpan;
import app.prefs.PhotoUrl;
import app.util2.AppExtensionsKt;

import com.prinelio.app.R;
import com.prinelio.app.models.Photo;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

public class PhotoView extends ConstraintLayout {

    private PhotoCardBinding binding;
    private Photo photo;

    private boolean showCardDesc;
    private boolean showRestaurant;
    private OnRestaurantClickListener restaurantClickListener;
    private boolean footerVisible;

    /**
     * Inflation from XML needs this two-argument constructor, and the footer flag must be read
     * here, before setupViews uses it.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PhotoView, 0, 0);

        try {
            // Index 0 of the R.styleable.PhotoView set is read as the footer flag. It defaults to
            // true when the attribute is absent.
            footerVisible = styledAttributes.getBoolean(0, true);
        } finally {
            styledAttributes.recycle();
        }

        setupViews();
    }

    private void setupViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // The card layout is inflated with this view as its parent, so the binding's children live
        // inside this ConstraintLayout.
        binding = PhotoCardBinding.inflate(inflater, this);

        // The footer flag only decides whether the comments count line takes up space; the count
        // text is still filled in by setData.
        if (!footerVisible) {
            binding.commentsText.setVisibility(GONE);
        } else {
            binding.commentsText.setVisibility(VISIBLE);
        }

        bindClickListeners();
    }

    private void onContentClick(View v) {
        openDetails();
    }

    private void bindClickListeners() {
        // Only the options button opens the details sheet; the photo, user and restaurant clicks
        // are wired through the public setters below.
        binding.optionsButton.setOnClickListener(this::onContentClick);
    }

    /**
     * Rebuilds the caption from the current photo and showRestaurant, then reapplies showCardDesc,
     * so calling it again after any flag change keeps the card in step.
     */
    private void updateDescription() {
        // setShowRestaurant can run before setData; returning here leaves the caption until
        // setData calls this again.
        if (photo == null) return;

        if (showRestaurant) {
            final String pre = getContext().getString(R.string.at_symbol);
            // The format is item name, a space, the at-symbol string, then the restaurant name,
            // trimmed. If the item name is null, the empty string leaves a leading space that trim
            // removes, so the text starts at the symbol.
            final String context = String.format("%s %s%s",
                    photo.getItemName() != null ? photo.getItemName() : "",
                    pre,
                    photo.getRef().getRestaurant().getData().getName()).trim();
            SpannableString spannable = new SpannableString(context);
            // Makes the "@ restaurant" part clickable
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, not when the span is built, so a
                    // listener set after setData still receives the restaurant.
                    if (restaurantClickListener != null) {
                        restaurantClickListener.onRestaurantClick(photo.getRef().getRestaurant());
                    }
                }
            }, context.indexOf(pre), context.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.itemNameText.setText(spannable, TextView.BufferType.SPANNABLE);
            // ClickableSpan receives taps only when the TextView has a link movement method, and
            // the transparent highlight stops the pressed span from showing a coloured background.
            binding.itemNameText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.itemNameText.setHighlightColor(Color.TRANSPARENT);
        } else {
            if (photo.getItemName() != null) {
                binding.itemNameText.setText(photo.getItemName());
            }
        }
        binding.cardDescText.setVisibility(showCardDesc ? VISIBLE : GONE);
    }

    public void openDetails() {
        // Opens the sheet for the current photo; before setData this passes a null photo.
        new FollowUserSheet(getContext(), photo, null);
    }

    /**
     * Needs a non-null photo with user data, because the avatar, name and counts are read from it
     * without null checks.
     */
    public void setData(Photo photo) {
        this.photo = photo;
        AppExtensionsKt.loadImageWithPlaceholder(
                binding.photoImage,
                PhotoUrl.Companion.buildVersionedUrl(photo.getData().getPhotoUrl(), PhotoUrl.PhotoVersion.Normal),
                R.drawable.restaurant_image_placeholder_vd);

        AppExtensionsKt.loadCircleImageWithPlaceholder(binding.userPhotoImage,
                PhotoUrl.Companion.buildVersionedUrl(photo.getRef().getUser().getData().getAvatar(), PhotoUrl.PhotoVersion.Thumbnail),
                R.drawable.avatar_placeholder_vd);
        binding.userNameText.setText(photo.getRef().getUser().getData().getName());

        // Runs after the photo field is assigned, because updateDescription reads that field
        // rather than the argument.
        updateDescription();
        binding.yumsText.setText(getContext().getString(R.string.d_yummed_this_photo, photo.getData().getYumCount()));
        // The comment count both picks the plural form and fills the number placeholder, so for
        // example 1 and 5 select different wordings.
        binding.commentsText.setText(
                getContext().getResources().getQuantityString(R.plurals.d_comments,
                        photo.getCommentsCount(), photo.getCommentsCount()));
    }

    public void setOnPhotoClickListener(OnClickListener onClickListener) {
        binding.photoImage.setOnClickListener(onClickListener);
    }

    public void setOnRestaurantClickListener(OnRestaurantClickListener restaurantClickListener) {
        this.restaurantClickListener = restaurantClickListener;
    }

    /**
     * The flag is stored as well as applied, because updateDescription reapplies it on every
     * caption rebuild.
     */
    public void setShowCardDesc(boolean visible) {
        this.showCardDesc = visible;
        binding.cardDescText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShowRestaurant(boolean visible) {
        this.showRestaurant = visible;
        updateDescription();
    }

    public void setUserClickListener(OnClickListener onClickListener) {
        binding.userNameText.setOnClickListener(onClickListener);
        binding.userPhotoImage.setOnClickListener(onClickListener);
    }

    public interface OnRestaurantClickListener {
        void onRestaurantClick(Restaurant restaurant);
    }
}
