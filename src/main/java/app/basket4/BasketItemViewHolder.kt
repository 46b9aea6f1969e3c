/*
 * Binds one basket item row from a BasketItemViewData plus flags and click listeners that the
 * caller sets before binding. onBindBinding first fills the texts, the price spans and the image,
 * and sets control visibility from the flags. A status switch then overrides parts of that for
 * price-changed and unavailable items, so it must stay last. An unavailable item hides its prices
 * and edit button and loses its row click, even when the flags allow them. bindBinding only clears
 * the root click listener.
 */
package app.basket4

import android.graphics.Paint
import android.text.SpannableString
import android.view.View
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.spacing.SpacedItem
import app.spacing.SpacingUtils
import app.ui.binding.RowBasketItemBinding
import app.util2.applyBoldSpan
import app.util2.applyTextSizeSpan
import app.util2.clearClickListener
import app.util2.formatDecimal2
import app.util2.spToPx
import com.prinelio.app.R
import util.ext.ImageLoader
import util.ext.setTextColorRes

abstract class BasketItemViewHolder : ViewBindingEpoxyModel<RowBasketItemBinding>(), SpacedItem {
    override fun shouldApplySpacing(): Boolean = SpacingUtils.isSpacingEnabled(this)

    /**
     * Must be assigned before binding, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var basketItemViewData: BasketItemViewData
    @JvmField var showImage = false
    /**
     * Controls the minus button, the plus button and the count view together; the count text is
     * still set when they are hidden.
     */
    @get:JvmName("isQuantityEditable") var quantityEditable = false
    /**
     * When false, the root gets a null listener, so itemClickListener is ignored.
     */
    @get:JvmName("isClickable") var clickable = true
    @get:JvmName("isEditable") var editable = true
    @get:JvmName("isRemovable") var removable = true
    @get:JvmName("isPriceBreakdownVisible") var priceBreakdownVisible = true
    /**
     * Read only in the ITEM_UNAVAILABLE branch, where it replaces removable for the remove button.
     */
    @get:JvmName("isRemoveShownWhenUnavailable") var removeShownWhenUnavailable = true
    @JvmField var showSeparator = false

    var itemClickListener: View.OnClickListener? = null

    var removeClickListener: View.OnClickListener? = null

    var editClickListener: View.OnClickListener? = null

    override fun RowBasketItemBinding.onBindBinding() {
        val binding = this
        binding.tvItemName.text = basketItemViewData.itemName
        binding.tvItemCount.text = basketItemViewData.itemCount.toString()
        binding.tvItemTotalPrice.run {
            // The formatted total is placed in the label and is then passed again as the target of
            // the size and bold spans, so only that part is styled at 13sp and bold.
            val text = context.getString(R.string.label_text_egp, basketItemViewData.itemTotalPrice.formatDecimal2())
            val spannable = SpannableString.valueOf(text)

            setText(
                spannable.applyTextSizeSpan(basketItemViewData.itemTotalPrice.formatDecimal2(), 13.spToPx(context))
                    .applyBoldSpan(basketItemViewData.itemTotalPrice.formatDecimal2()),
            )
        }
        binding.tvItemPriceCount.text = basketItemViewData.itemPriceCount

        // Hide the price breakdown when it is not needed
        binding.layoutPriceBreakdown.run {
            visibility = if (priceBreakdownVisible) View.VISIBLE else View.GONE
        }

        // Show the quantity number with a label
        binding.tvItemQuantity.text = binding.tvItemQuantity.context.getString(
            R.string.label_quantity,
            basketItemViewData.itemCount.toString(),
        )

        // Unavailable items show neither the total nor the unit price.
        binding.tvItemTotalPrice.visibility = if (basketItemViewData.itemErrorState != BasketItemStatus.ITEM_UNAVAILABLE) View.VISIBLE else View.GONE
        binding.tvItemPriceCount.visibility = if (basketItemViewData.itemErrorState != BasketItemStatus.ITEM_UNAVAILABLE) View.VISIBLE else View.GONE
        // Needs at least one extra and an item that is not unavailable; with extrasCount 0 the
        // view stays hidden, whatever its text.
        binding.tvItemExtrasPriceCount.visibility = if (basketItemViewData.extrasCount > 0 && basketItemViewData.itemErrorState != BasketItemStatus.ITEM_UNAVAILABLE) View.VISIBLE else View.GONE
        binding.tvItemExtrasPriceCount.text = basketItemViewData.itemExtrasPriceCount
        binding.tvItemSize.text = basketItemViewData.itemSize
        binding.tvItemSize.visibility = if (basketItemViewData.itemSize.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.tvItemExtras.text = binding.tvItemExtras.context.getString(
            R.string.label_extras,
            basketItemViewData.itemExtras,
        )
        // Visibility follows extrasCount, not whether itemExtras is empty.
        binding.tvItemExtras.visibility = if (basketItemViewData.extrasCount == 0) View.GONE else View.VISIBLE
        binding.tvComment.text = binding.tvComment.context.getString(R.string.label_comments, basketItemViewData.comment)
        // The label is set even when comment is null or empty, but the view is hidden in those
        // cases.
        binding.tvComment.visibility = if (basketItemViewData.comment.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.imgItem.visibility = if (showImage) View.VISIBLE else View.GONE

        // The image is requested only when it is shown, with the cache bypassed and a placeholder
        // drawable.
        if (showImage) {
            ImageLoader.load(
                binding.imgItem,
                PhotoUrl.buildVersionedUrl(basketItemViewData.photoUrl, PhotoUrl.PhotoVersion.Normal),
                placeholderDrawableRes = R.drawable.ic_dish_placeholder_vd,
                bypassCache = true,
                cornerRadius = 4,
            )
        }

        binding.btnEditItem.visibility = if (editable) View.VISIBLE else View.GONE
        // Listeners are set on every bind, including null, so a reused row takes the current
        // model's listeners.
        binding.btnEditItem.setOnClickListener(editClickListener)

        binding.btnRemoveItem.visibility = if (removable) View.VISIBLE else View.GONE
        binding.btnRemoveItem.setOnClickListener(removeClickListener)

        binding.btnMinusItem.visibility = if (quantityEditable) View.VISIBLE else View.GONE
        binding.btnAddItem.visibility = if (quantityEditable) View.VISIBLE else View.GONE
        binding.tvItemCount.visibility = if (quantityEditable) View.VISIBLE else View.GONE

        // Runs before the status switch so that ITEM_UNAVAILABLE can still remove this listener
        // afterwards.
        binding.root.setOnClickListener(if (clickable) itemClickListener else null)
        binding.separator.visibility = if (showSeparator) View.VISIBLE else View.GONE

        when (basketItemViewData.itemErrorState) {
            BasketItemStatus.ITEM_PRICE_CHANGED -> {
                // Clears only the strike-through bit; flags holding strike-through and antialias
                // keep antialias.
                binding.tvItemName.paintFlags = binding.tvItemName.paintFlags.and(PAINT_FLAGS.inv())
                binding.tvItemNotAvailable.visibility = View.GONE
                binding.tvItemPriceChange.visibility = View.VISIBLE
                // In this state only the total turns to the error color.
                binding.tvItemTotalPrice.setTextColorRes(R.color.colorError)
            }
            BasketItemStatus.ITEM_UNAVAILABLE -> {
                binding.tvItemNotAvailable.visibility = View.VISIBLE
                binding.tvItemPriceChange.visibility = View.GONE

                binding.tvItemName.setTextColorRes(R.color.colorError)
                binding.tvItemTotalPrice.setTextColorRes(R.color.font_primary)
                binding.tvItemPriceCount.setTextColorRes(R.color.font_secondary)
                binding.tvItemExtrasPriceCount.setTextColorRes(R.color.font_secondary)

                // Overrides the clickable and editable flags applied above.
                binding.root.setOnClickListener(null)
                binding.btnEditItem.visibility = View.GONE
                binding.btnRemoveItem.visibility = if (removeShownWhenUnavailable) View.VISIBLE else View.GONE
            }
            BasketItemStatus.NONE -> {
                binding.tvItemName.paintFlags = binding.tvItemName.paintFlags.and(PAINT_FLAGS.inv())
                binding.tvItemNotAvailable.visibility = View.GONE
                binding.tvItemPriceChange.visibility = View.GONE
                binding.tvItemName.setTextColorRes(R.color.font_primary)
                binding.tvItemTotalPrice.setTextColorRes(R.color.font_primary)
                binding.tvItemPriceCount.setTextColorRes(R.color.font_secondary)
                binding.tvItemExtrasPriceCount.setTextColorRes(R.color.font_secondary)
            }
            else -> Unit
        }
    }

    override fun RowBasketItemBinding.bindBinding() {
        val binding = this
        // Removes the root click listener that onBindBinding set.
        binding.root.clearClickListener()
    }

    companion object {
        /**
         * Mask that is inverted and ANDed to clear strike-through on the item name.
         */
        private const val PAINT_FLAGS = Paint.STRIKE_THRU_TEXT_FLAG
    }
}
