/*
 * Full-width Epoxy card for one photo. onBindBinding passes the photo and its display flags to the
 * PhotoView, fills in the date and the yum icon, and builds an optional header that bolds an
 * engaged user's name. It then attaches the click listeners, and bindBinding sets five of them
 * back to null. Every attribute is DoNotHash, so changing any one of them alone does not make
 * Epoxy treat the model as changed.
 */
package com.prinelio.app.epoxy

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import app.ui.binding.RowRestaurantPhotoBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.app.models.Photo
import com.prinelio.app.views.custom.PhotoView
import com.prinelio.datasource.remote.model.user.UserPublicProfile
import app.holder.ViewBindingEpoxyModel
import app.spacing.SpacedItem
import app.util2.DateHelper.getRelativeTime

@EpoxyModelClass
abstract class PhotoCardModel : ViewBindingEpoxyModel<RowRestaurantPhotoBinding>(), SpacedItem {
    companion object

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var photo: Photo

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var engagedUser: UserPublicProfile? = null

    /**
     * Read only when engagedUser is non-null. 1 (the default) hides the header, and 2 or 3 shows
     * it.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var engagementType: Int = 1

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var showRestaurant: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var showCardDesc: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var yumClickListener: View.OnClickListener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var profileClickListener: View.OnClickListener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var commentClickListener: View.OnClickListener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var photoClickListener: View.OnClickListener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var userClickListener: View.OnClickListener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var restaurantClickListener: PhotoView.OnRestaurantClickListener? = null

    override fun RowRestaurantPhotoBinding.onBindBinding() {
        layoutPhoto.setShowRestaurant(showRestaurant)
        layoutPhoto.setOnRestaurantClickListener(restaurantClickListener)
        layoutPhoto.setShowCardDesc(showCardDesc)
        // setData runs after the flags and the restaurant listener have been handed to the
        // PhotoView.
        layoutPhoto.setData(photo)

        // The date text is the relative form of the photo's creation time.
        tvDate.text = getRelativeTime(photo.trace.created.at)
        // The icon follows photo.data.isYummed: the colored drawable when yummed, the empty one
        // otherwise.
        btnYum.setImageResource(if (photo.data.isYummed) R.drawable.yum_colored_vd else R.drawable.yum_empty_vd)

        // A null engagedUser hides the header whatever engagementType holds.
        if (engagedUser == null) {
            tvCardHeader.visibility = View.GONE
        } else {
            engagedUser?.let { user ->
                when (engagementType) {
                    // Type 1 hides the header. Any value other than 1, 2 or 3 matches no branch
                    // and leaves the header's visibility and text as they already were.
                    1 -> tvCardHeader.visibility = View.GONE
                    // Types 2 and 3 share the same commented-on-a-photo string.
                    2, 3 -> {
                        tvCardHeader.visibility = View.VISIBLE
                        val context = tvCardHeader.context
                        val value = context.getString(
                            R.string.s_commented_on_a_photo,
                            user.data.name
                        )
                        val valueSpanned = SpannableString(value)
                        val textAppearanceSpan1 =
                            TextAppearanceSpan(tvCardHeader.context, R.style.Body_Small)
                        // Both spans cover characters 0 up to name.length, so only the first part
                        // of the string is styled. For a 5-letter name that is indices 0 through
                        // 4, which holds the name only when the formatted string starts with it.
                        valueSpanned.setSpan(
                            textAppearanceSpan1,
                            0,
                            user.data.name.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Adds bold to the same name range that the Body_Small appearance covers.
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        valueSpanned.setSpan(
                            boldSpan,
                            0,
                            user.data.name.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The SPANNABLE buffer type keeps the spans on the text the view stores.
                        tvCardHeader.setText(valueSpanned, TextView.BufferType.SPANNABLE)
                    }
                }
            }
        }

        // The callers hand the yum toggle in as photoClickListener, the comments as
        // yumClickListener, the photo's cards as userClickListener and the author as
        // profileClickListener.
        btnYum.setOnClickListener(photoClickListener)
        btnComment.setOnClickListener(yumClickListener)
        btnShare.setOnClickListener(commentClickListener)
        layoutPhoto.setOnPhotoClickListener(userClickListener)
        layoutPhoto.setUserClickListener(profileClickListener)
    }

    /**
     * Sets the three button listeners and the two PhotoView click listeners attached at the end of
     * onBindBinding back to null.
     */
    override fun RowRestaurantPhotoBinding.bindBinding() {
        btnYum.setOnClickListener(null)
        btnComment.setOnClickListener(null)
        btnShare.setOnClickListener(null)
        layoutPhoto.setOnPhotoClickListener(null)
        layoutPhoto.setUserClickListener(null)
    }

    /**
     * The card covers every grid column.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
