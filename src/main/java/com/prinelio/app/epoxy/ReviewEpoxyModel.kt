/*
 * Binds one restaurant review into a RestaurantReviewBinding row: avatar, name, rating, relative
 * date, helpful and follow buttons, an optional "found this helpful" header, an optional
 * restaurant line, a photo strip and collapsible review text. onBindBinding reads the Review and
 * the attribute flags and picks a photo layout from the photo count. Each layout goes through
 * applyPhotoLayout, which reshapes the shared guidelines and margins. Photo taps reach listener
 * with a fixed index, and the text's expanded state is written back into review so the next bind
 * restores it. bindBinding sets most of the listeners that onBindBinding attached back to null.
 */
package com.prinelio.app.epoxy

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.prinelio.app.R
import com.prinelio.app.models.Review
import com.prinelio.datasource.remote.model.user.UserPublicProfile
import app.ui.binding.RestaurantReviewBinding
import app.holder.ViewBindingEpoxyModel
import logging.Logger
import app.prefs.PhotoUrl
import app.spacing.SpacedItem
import app.util2.DateHelper
import app.util2.loadCircleImageWithPlaceholder
import app.util2.loadImageWithPlaceholder

abstract class ReviewEpoxyModel : ViewBindingEpoxyModel<RestaurantReviewBinding>(), SpacedItem {
    /**
     * Must be assigned before binding, because onBindBinding and every click handler read it, and
     * reading an unassigned lateinit throws.
     */
    @EpoxyAttribute
    lateinit var review: Review

    /**
     * When non-null, its name is formatted into the header above the card; null hides the header.
     */
    @EpoxyAttribute
    var engagedUser: UserPublicProfile? = null

    /**
     * Decides whether tvRestaurantName is shown with the restaurant's name or hidden.
     */
    @EpoxyAttribute
    var showRestaurant = false

    /**
     * Only drives the visibility of tvCardDesc.
     */
    @EpoxyAttribute
    var showActions = false

    /**
     * Attached to btnFollow, though onBindBinding hides that button on every bind.
     */
    @EpoxyAttribute
    var onFollowClick: View.OnClickListener? = null

    @EpoxyAttribute
    var onHelpfulClick: View.OnClickListener? = null

    @EpoxyAttribute
    var onOptionsClick: View.OnClickListener? = null

    /**
     * Receives photo taps; the photo handlers dereference it with !!, so it must be set whenever a
     * photo can be tapped.
     */
    @EpoxyAttribute
    var listener: ReviewActionListener? = null

    @EpoxyAttribute
    var onUserClick: View.OnClickListener? = null

    @EpoxyAttribute
    var onRestaurantClick: View.OnClickListener? = null

    /**
     * Reports the first photo as position 0; the second and third image views report 1 and 2.
     */
    private fun onPhotoOneClick(unused: View) {
        listener!!.onReviewAction(review, 0)
    }

    private fun onPhotoTwoClick(unused: View) {
        listener!!.onReviewAction(review, 1)
    }

    private fun onPhotoThreeClick(unused: View) {
        listener!!.onReviewAction(review, 2)
    }

    /**
     * The overflow label is given imgReview3's layout params, so it sits over the third slot and
     * reports the same index 2.
     */
    private fun onPhotoMoreClick(unused: View) {
        listener!!.onReviewAction(review, 2)
    }

    /**
     * Stores the state on the review model itself, so the next bind passes it back to
     * tvReview.setContent.
     */
    private fun onExpandedChanged(expanded: Boolean) {
        review.expanded = expanded
    }

    /**
     * Picks the icon from whether the author is followed; the button's visibility is set
     * separately, later in onBindBinding.
     */
    private fun bindFollowIcon(binding: RestaurantReviewBinding, review: Review) {
        if (review.ref.user.data.followed) {
            binding.btnFollow.setImageResource(R.drawable.unfollow_accent_vd)
        } else {
            binding.btnFollow.setImageResource(R.drawable.follow_grey_vd)
        }
    }

    /**
     * GONE rather than INVISIBLE, so a review without photos reserves no space for the strip.
     */
    private fun setPhotoGroupVisible(binding: RestaurantReviewBinding, visible: Boolean) {
        binding.layoutImages.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A helpful review gets a primary-colored button with snow icon and text; otherwise the button
     * is snow with a primary icon and grey body text. Each branch sets the text color after
     * setTextAppearance, so the style's own color does not replace it. Both branches set every
     * property because a recycled button may still carry the other state.
     */
    private fun bindHelpfulButton(binding: RestaurantReviewBinding, review: Review) {
        if (review.data.helpful) {
            val button = binding.btnHelpful
            button.setBackgroundTintList(ColorStateList.valueOf(button.context.resources.getColor(R.color.colorPrimary)))
            button.setIconResource(R.drawable.helpful_white_vd)
            button.setIconTint(ColorStateList.valueOf(button.context.resources.getColor(R.color.snow)))
            TextViewCompat.setTextAppearance(button, R.style.Body_XSmall)
            button.setTextColor(button.resources.getColor(R.color.snow))
        } else {
            val button2 = binding.btnHelpful
            button2.setBackgroundTintList(ColorStateList.valueOf(button2.context.resources.getColor(R.color.snow)))
            button2.setIconResource(R.drawable.helpful_empty_vd)
            button2.setIconTint(ColorStateList.valueOf(button2.context.resources.getColor(R.color.colorPrimary)))
            TextViewCompat.setTextAppearance(button2, R.style.Body_XSmall)
            button2.setTextColor(button2.resources.getColor(R.color.GrayscaleBody))
        }
    }

    /**
     * Used for four or more photos. It shows the first three in the three-photo layout, then turns
     * the overflow label back on, because bindThreePhotos hides it. The label gets size - 2, so
     * five photos pass 3.
     */
    private fun bindFourPhotos(binding: RestaurantReviewBinding, review: Review) {
        bindThreePhotos(binding, review)
        binding.tvViewMore.visibility = View.VISIBLE
        val textView = binding.tvViewMore
        textView.text = textView.context.getString(R.string.plus_d, review.data.photos.size - 2)
    }

    /**
     * Guides at 1.0, every margin at 0 and a 2:1 ratio on the first image; only the first image is
     * loaded.
     */
    private fun bindOnePhoto(binding: RestaurantReviewBinding, review: Review) {
        setPhotoGroupVisible(binding, true)
        applyPhotoLayout(binding, 1.0f, 1.0f, 0, 0, 0, 0, 0, "w, 2:1")
        binding.tvViewMore.visibility = View.GONE
        binding.imgReview1.loadImageWithPlaceholder(
            PhotoUrl.buildUrl(review.data.photos[0].data.photoUrl, PhotoUrl.PhotoVersion.Normal),
            R.drawable.restaurant_image_placeholder_vd
        )
    }

    private fun bindThreePhotos(binding: RestaurantReviewBinding, review: Review) {
        setPhotoGroupVisible(binding, true)
        // getDimension returns pixels as a float and toInt truncates, so 4.5 becomes 4; this value
        // becomes every inner gap.
        val spacing = binding.tvViewMore.context.resources.getDimension(R.dimen.spacing_quarter).toInt()
        // Unlike the two-photo case, the second and third images also get bottom, start and top
        // margins, since both are shown beside the first.
        applyPhotoLayout(
            binding,
            0.7f,
            0.5f,
            spacing,
            spacing,
            spacing,
            spacing,
            spacing,
            "w, 20:13"
        )
        binding.tvViewMore.visibility = View.GONE
        binding.imgReview1.loadImageWithPlaceholder(
            PhotoUrl.buildUrl(review.data.photos[0].data.photoUrl, PhotoUrl.PhotoVersion.Normal),
            R.drawable.restaurant_image_placeholder_vd
        )
        binding.imgReview2.loadImageWithPlaceholder(
            PhotoUrl.buildUrl(review.data.photos[1].data.photoUrl, PhotoUrl.PhotoVersion.Normal),
            R.drawable.restaurant_image_placeholder_vd
        )
        binding.imgReview3.loadImageWithPlaceholder(
            PhotoUrl.buildUrl(review.data.photos[2].data.photoUrl, PhotoUrl.PhotoVersion.Normal),
            R.drawable.restaurant_image_placeholder_vd
        )
    }

    private fun bindTwoPhotos(binding: RestaurantReviewBinding, review: Review) {
        setPhotoGroupVisible(binding, true)
        val spacing = binding.tvViewMore.context.resources.getDimension(R.dimen.spacing_quarter).toInt()
        // Only the gap between the first two images uses spacing. The third image's margins are
        // zeroed so values from an earlier three-photo bind do not stay.
        applyPhotoLayout(
            binding,
            0.5f,
            1.0f,
            spacing,
            spacing,
            0,
            0,
            0,
            "w, 10:7"
        )
        binding.tvViewMore.visibility = View.GONE
        binding.imgReview1.loadImageWithPlaceholder(
            PhotoUrl.buildUrl(review.data.photos[0].data.photoUrl, PhotoUrl.PhotoVersion.Normal),
            R.drawable.restaurant_image_placeholder_vd
        )
        binding.imgReview2.loadImageWithPlaceholder(
            PhotoUrl.buildUrl(review.data.photos[1].data.photoUrl, PhotoUrl.PhotoVersion.Normal),
            R.drawable.restaurant_image_placeholder_vd
        )
    }

    /**
     * Writes the guide percents, the margins and the first image's ratio into ConstraintLayout
     * params. Each params object is fetched, changed and assigned back, so the view takes the new
     * values on its next layout. Every photo case passes all values because a recycled row keeps
     * whatever an earlier bind set.
     */
    private fun applyPhotoLayout(
        binding: RestaurantReviewBinding,
        verticalGuidePercent: Float,
        horizontalGuidePercent: Float,
        layoutRightMargin: Int,
        layoutLeftMargin: Int,
        layoutBottomMargin: Int,
        layoutRightMargin2: Int,
        layoutTopMargin: Int,
        dimensionRatio: String
    ) {
        val verticalLayoutParams = binding.guidelineVertical.layoutParams as ConstraintLayout.LayoutParams
        verticalLayoutParams.guidePercent = verticalGuidePercent
        binding.guidelineVertical.layoutParams = verticalLayoutParams
        val horizontalLayoutParams = binding.guidelineHorizontal.layoutParams as ConstraintLayout.LayoutParams
        horizontalLayoutParams.guidePercent = horizontalGuidePercent
        binding.guidelineHorizontal.layoutParams = horizontalLayoutParams
        val imageView1Params = binding.imgReview1.layoutParams as ConstraintLayout.LayoutParams
        imageView1Params.marginEnd = layoutRightMargin
        imageView1Params.dimensionRatio = dimensionRatio
        binding.imgReview1.layoutParams = imageView1Params
        val imageView2Params = binding.imgReview2.layoutParams as ConstraintLayout.LayoutParams
        imageView2Params.marginStart = layoutLeftMargin
        imageView2Params.bottomMargin = layoutBottomMargin
        binding.imgReview2.layoutParams = imageView2Params
        val imageView3Params = binding.imgReview3.layoutParams as ConstraintLayout.LayoutParams
        imageView3Params.marginStart = layoutRightMargin2
        imageView3Params.topMargin = layoutTopMargin
        binding.imgReview3.layoutParams = imageView3Params
        // tvViewMore receives the very same params object as imgReview3, so it takes the third
        // image's constraints and margins.
        binding.tvViewMore.layoutParams = imageView3Params
    }

    override fun RestaurantReviewBinding.onBindBinding() {
        binding.imgUserPhoto.loadCircleImageWithPlaceholder(
            PhotoUrl.buildUrl(review.ref.user.data.avatar, PhotoUrl.PhotoVersion.Thumbnail),
            R.drawable.avatar_placeholder_vd
        )
        binding.imgUserPhoto.loadCircleImageWithPlaceholder(
            review.ref.user.data.avatar,
            R.drawable.avatar_placeholder_vd
        )
        binding.ratingBar.rating = review.data.rating.toFloat()
        binding.tvUserName.text = review.ref.user.data.name
        binding.tvDate.text = DateHelper.timeAgo(binding.tvDate.context, review.trace.created.at)
        binding.tvRestaurantName.text = binding.tvRestaurantName.context.getString(R.string.d_points, 0)
        // A zero count shows the plain label. Any positive count is formatted into
        // action_helpful_d, so a count of 3 passes 3.
        if (review.data.helpfulCount > 0) {
            binding.btnHelpful.text = binding.btnHelpful.context.getString(R.string.action_helpful_d, review.data.helpfulCount)
        } else {
            binding.btnHelpful.setText(R.string.action_helpful)
        }
        binding.tvCardDesc.visibility = if (showActions) View.VISIBLE else View.GONE
        bindHelpfulButton(binding, review)
        bindFollowIcon(binding, review)
        // 0 hides the strip and 1 to 3 use their own layouts. Any larger count falls to
        // bindFourPhotos, which adds the overflow label.
        when (review.data.photos.size) {
            1 -> bindOnePhoto(binding, review)
            2 -> bindTwoPhotos(binding, review)
            3 -> bindThreePhotos(binding, review)
            0 -> setPhotoGroupVisible(binding, false)
            else -> bindFourPhotos(binding, review)
        }
        if (showRestaurant) {
            binding.tvRestaurantName.visibility = View.VISIBLE
            // The restaurant line is the at_symbol string directly followed by the name, with no
            // separator added.
            binding.tvRestaurantName.text = String.format("%s%s", binding.tvRestaurantName.context.getString(R.string.at_symbol), review.ref.restaurant.data.name)
        } else {
            binding.tvRestaurantName.visibility = View.GONE
        }
        if (engagedUser == null) {
            binding.tvCardHeader.visibility = View.GONE
        } else {
            binding.tvCardHeader.visibility = View.VISIBLE
            val header = binding.tvCardHeader
            val headerText = header.context.getString(R.string.s_found_this_helpful, engagedUser!!.data.name)
            val spannedHeaderText = SpannableString(headerText)
            var span: Any = TextAppearanceSpan(header.context, R.style.Body_Small)
            // Both spans cover the first name.length characters, so they style the name only where
            // the formatted string begins with it.
            spannedHeaderText.setSpan(span, 0, engagedUser!!.data.name.length, 33)
            span = StyleSpan(1)
            spannedHeaderText.setSpan(span, 0, engagedUser!!.data.name.length, 33)
            header.setText(spannedHeaderText, TextView.BufferType.SPANNABLE)
        }
        // The button is hidden after its icon was chosen, so onFollowClick cannot be reached from
        // this row.
        binding.btnFollow.visibility = View.GONE
        binding.btnHelpful.setOnClickListener(onHelpfulClick)
        binding.btnFollow.setOnClickListener(onFollowClick)
        binding.btnReport.setOnClickListener(onOptionsClick)
        binding.imgUserPhoto.setOnClickListener(onUserClick)
        binding.tvUserName.setOnClickListener(onUserClick)
        // Each image view and the overflow label forward to a handler that calls listener with a
        // fixed index.
        binding.imgReview1.setOnClickListener { view: View -> onPhotoOneClick(view) }
        binding.imgReview2.setOnClickListener { view: View -> onPhotoTwoClick(view) }
        binding.imgReview3.setOnClickListener { view: View -> onPhotoThreeClick(view) }
        binding.tvViewMore.setOnClickListener { view: View -> onPhotoMoreClick(view) }
        binding.tvRestaurantName.setOnClickListener(onRestaurantClick)
        binding.tvReview.setListener { expanded: Boolean -> onExpandedChanged(expanded) }
        Logger.log("Review: " + review.uuid + ", comment: " + review.data.text)
        var str: CharSequence = review.data.text
        var startPos = 0
        var endPos: Int = str.length - 1
        var startFound = false
        // Strip whitespace and control characters from both ends of the review text
        while (startPos <= endPos) {
            // Until the first kept character is found, the scan moves startPos forward; after that
            // it moves endPos back. Any char with code 32 or below counts as padding. For "  hi
            // \n" the scan ends with startPos 2 and endPos 3, giving "hi".
            val padChar = str[if (!startFound) startPos else endPos].code <= 32
            if (!startFound) {
                if (!padChar) {
                    startFound = true
                } else startPos++
            } else if (!padChar) {
                break
            } else endPos--
        }
        // Empty or all-padding text leaves startPos one past endPos, so the slice is empty.
        // review.expanded restores the last expanded state.
        binding.tvReview.setContent(str.subSequence(startPos, endPos + 1).toString(), review.expanded)
    }

    /**
     * Sets the listeners attached in onBindBinding back to null, except the one on
     * tvRestaurantName.
     */
    override fun RestaurantReviewBinding.bindBinding() {
        binding.btnHelpful.setOnClickListener(null)
        binding.btnFollow.setOnClickListener(null)
        binding.btnReport.setOnClickListener(null)
        binding.imgUserPhoto.setOnClickListener(null)
        binding.tvUserName.setOnClickListener(null)
        binding.imgReview1.setOnClickListener(null)
        binding.imgReview2.setOnClickListener(null)
        binding.imgReview3.setOnClickListener(null)
        binding.tvViewMore.setOnClickListener(null)
        binding.tvReview.setListener(null)
    }

    /**
     * position is the tapped photo's index, from 0 to 2.
     */
    interface ReviewActionListener {
        fun onReviewAction(review: Review?, position: Int)
    }

    companion object {
        const val DEFAULT_SPACING = 8
    }
}
