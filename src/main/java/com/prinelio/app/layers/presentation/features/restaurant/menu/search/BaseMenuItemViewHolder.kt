/*
 * Binds one menu item into a MenuItemRowBinding row: name, description, photo, like state, price
 * and basket controls, all worked out from the item and the flags the caller sets on the holder.
 * The item, the callbacks and the flags must be assigned before onBindBinding runs, because it
 * reads all of them. onBindBinding hands the like button to bindLikeState and the price styling to
 * applyPriceStyle, then wires the row and photo clicks. bindBinding removes the click listeners
 * from those same three views.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu.search

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.prinelio.app.R
import app.ui.binding.MenuItemRowBinding
import com.prinelio.datasource.remote.model.others.MenuItem
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.util2.BranchUiHelper
import app.util2.clearClickListener
import app.util2.formatDecimal2
import app.util2.loadImageWithTransforms

abstract class BaseMenuItemViewHolder : ViewBindingEpoxyModel<MenuItemRowBinding>() {
    /**
     * The item is read during binding and again inside the click listeners, so using it before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var item: MenuItem
    /**
     * Receives the item and the like state the user asks for, which is always the opposite of the
     * item's current liked flag.
     */
    lateinit var onItemLiked: (MenuItem, Boolean) -> Unit
    lateinit var onItemClicked: (MenuItem) -> Unit
    lateinit var onItemImgClicked: (MenuItem, canAddToBasket: Boolean) -> Unit
    /**
     * Together with itemSelectable and showBasketControls, this flag decides whether the basket
     * icons appear. It is also passed to onItemImgClicked.
     */
    var canAddToBasket: Boolean = false
    /**
     * A value of 0 shows the add icon with no badge. Any other value shows the badge text from
     * formatBasketCount.
     */
    var basketCount: Int = 0
    var showBasketControls: Boolean = false
    var itemSelectable: Boolean = false

    /**
     * Counts below 100 show as X plus the number, so 7 becomes X7. A count of 100 or more is
     * capped, so 150 becomes +99.
     */
    private fun formatBasketCount(basketCounter: Int): String =
        if (basketCounter < 100) "X$basketCounter" else "+99"

    /**
     * Each branch sets every property the other branch changes: strike-through, new-price
     * visibility and price colour. The row therefore ends in the same state whatever it showed
     * before.
     */
    private fun applyPriceStyle(binding: MenuItemRowBinding, itemHasOldPrice: Boolean) {
        binding.apply {
            when (itemHasOldPrice) {
                true -> {
                    // OR sets only the strike-through bit and keeps the view's other paint flags.
                    // The false branch clears that single bit by ANDing with its inverse.
                    tvMenuItemPrice.paintFlags = tvMenuItemPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
                    tvMenuItemPriceLabel.paintFlags =
                        tvMenuItemPrice.paintFlags or STRIKE_THRU_TEXT_FLAG

                    tvMenuItemNewPrice.isVisible = true
                    tvMenuItemNewPriceLabel.isVisible = true
                    tvMenuItemPrice.setTextColor(
                        ContextCompat.getColor(
                            tvMenuItemPrice.context,
                            R.color.GrayscaleLabel
                        )
                    )
                }
                false -> {
                    tvMenuItemPrice.paintFlags =  tvMenuItemPrice.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                    tvMenuItemPriceLabel.paintFlags =
                        tvMenuItemPrice.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                    tvMenuItemNewPrice.isVisible = false
                    tvMenuItemNewPriceLabel.isVisible = false
                    tvMenuItemPrice.setTextColor(
                        ContextCompat.getColor(
                            tvMenuItemPrice.context,
                            R.color.black
                        )
                    )
                }
            }
        }
    }

    /**
     * The checked state and the count text come from the item data. When clicked, the button has
     * already toggled itself, so the listener puts its checked state back to the stored liked
     * flag. It then passes the negated flag to onItemLiked.
     */
    private fun bindLikeState(binding: MenuItemRowBinding, item: MenuItem) {
        binding.btnLike.isChecked = this.item.data.getLiked()
        binding.btnLike.text = BranchUiHelper.formatCount(this.item.data.getLikesCount().toLong())
        binding.btnLike.setOnClickListener {
            binding.btnLike.isChecked = item.data.getLiked()
            onItemLiked(item, !item.data.getLiked())
        }
    }

    override fun MenuItemRowBinding.onBindBinding() {
        apply {
            tvMenuItemName.text = this@BaseMenuItemViewHolder.item.data.name
            // A null or empty description makes the view INVISIBLE rather than GONE, so its space
            // in the row is kept.
            this@BaseMenuItemViewHolder.item.data.description.isNullOrEmpty().let {
                tvMenuItemDesc.isInvisible = it
            }
            tvMenuItemDesc.text = this@BaseMenuItemViewHolder.item.data.description
            val item = this@BaseMenuItemViewHolder.item
            bindLikeState(this, item)
            // basket controls only apply to items that are selectable and currently available
            val selectable = itemSelectable && !item.isUnavailable
            val imgUrl = item.data.photoUrl.let {
                PhotoUrl.buildWithDefaults(it, PhotoUrl.PhotoVersion.Normal)
            }
            // The placeholder drawable is passed along with the URL. The corners_small_shape
            // dimension is passed as well, truncated to whole pixels.
            ivMenuItemPicture.loadImageWithTransforms(
                imgUrl,
                R.drawable.ic_dish_placeholder_vd,
                0,
                ivMenuItemPicture.context.resources.getDimension(R.dimen.corners_small_shape)
                    .toInt(),
                true
            )
            // The three checks run in order and each one overwrites the text, so the last matching
            // check wins. For example, an item that is not available now shows
            // currently_unavailable even if it is also missing from the branch or from delivery.
            if (item.isUnavailable) {
                if (!item.isAvailableForDelivery) {
                    tvItemStatus.text = root.context.getString(R.string.label_unavailable_delivery)
                }
                if (!item.data.availableInBranch) {
                    tvItemStatus.text = root.context.getString(R.string.label_unavailable_branch)
                }
                if (!item.data.availableNow) {
                    tvItemStatus.text = root.context.getString(R.string.currently_unavailable)
                }
            }
            // Unavailable items get a photo dimmed to 20% opacity and a visible status label.
            // Available items get full opacity and a hidden label.
            val opacityPercentage = if (item.isUnavailable) 0.2f else 1f
            this.ivMenuItemPicture.alpha = opacityPercentage
            tvItemStatus.isVisible = item.isUnavailable
            // The price text depends on the number of sizes. With one size it shows that size's
            // price, and if oldPrice is set the old price appears struck through next to the new
            // one. With several sizes it shows a min–max range. With no sizes it shows 0.0.
            when {
                item.data.sizes.size == 1 -> {
                    // When oldPrice exists, the old price goes into tvMenuItemPrice and the
                    // current price into tvMenuItemNewPrice. The !! relies on minPriceItem having
                    // just returned non-null in this branch.
                    item.data.minPriceItem()?.data?.oldPrice?.let {
                        tvMenuItemPrice.text = it.formatDecimal2()
                        tvMenuItemNewPrice.text =
                            item.data.minPriceItem()!!.data.price.formatDecimal2()
                        applyPriceStyle(binding = this, itemHasOldPrice = true)
                    } ?: kotlin.run {
                        tvMenuItemPrice.text = item.data.minPriceItem()?.data?.price?.formatDecimal2()
                        applyPriceStyle(binding = this, itemHasOldPrice = false)
                    }
                }
                item.data.sizes.size > 1 -> {
                    // The minimum and maximum prices fill the two placeholders of
                    // label_start_end_f, in that order.
                    tvMenuItemPrice.text = String.format(
                        root.resources.getString(R.string.label_start_end_f),
                        item.data.minPriceItem()?.data?.price?.formatDecimal2(),
                        item.data.maxPriceItem()?.data?.price?.formatDecimal2()
                    )
                    applyPriceStyle(binding = this, itemHasOldPrice = false)
                }
                else -> {
                    tvMenuItemPrice.text = "0.0"
                    applyPriceStyle(binding = this, itemHasOldPrice = false)
                }
            }
            // The basket controls show only when all three conditions hold. An unavailable item
            // fails the selectable check, so it hides the add icon, badge and indicator even when
            // showBasketControls is true.
            if (canAddToBasket && selectable && showBasketControls) {
                ivAddToBasket.isVisible = true
                ivBasketIndicator.isVisible = true
                // When the count is zero, the indicator is tinted colorOnDisabled. When it is
                // non-zero, the indicator is tinted colorPrimary and the badge shows the formatted
                // count.
                if (basketCount == 0) {
                    ivAddToBasket.setImageResource(R.drawable.ic_add_new_item_to_basket)
                    tvMenuItemBasketCount.isVisible = false
                    ivBasketIndicator.imageTintList =
                        ContextCompat.getColorStateList(
                            root.context,
                            R.color.colorOnDisabled
                        )
                } else {
                    ivAddToBasket.setImageResource(R.drawable.ic_existing_item_to_basket)
                    tvMenuItemBasketCount.isVisible = true
                    tvMenuItemBasketCount.text = formatBasketCount(basketCount)
                    ivBasketIndicator.imageTintList =
                        ContextCompat.getColorStateList(root.context, R.color.colorPrimary)
                }
            } else {
                ivAddToBasket.isVisible = false
                tvMenuItemBasketCount.isVisible = false
                ivBasketIndicator.isVisible = false
            }
            // These listeners read the holder's item and canAddToBasket at click time, not at bind
            // time, so they report whatever values the holder holds when tapped.
            root.setOnClickListener {
                this@BaseMenuItemViewHolder.onItemClicked(this@BaseMenuItemViewHolder.item)
            }
            ivMenuItemPicture.setOnClickListener {
                this@BaseMenuItemViewHolder.onItemImgClicked(
                    this@BaseMenuItemViewHolder.item,
                    this@BaseMenuItemViewHolder.canAddToBasket
                )
            }
        }
    }

    /**
     * Removes the listeners from the same three views that onBindBinding and bindLikeState set
     * them on.
     */
    override fun MenuItemRowBinding.bindBinding() {
        apply {
            btnLike.clearClickListener()
            root.clearClickListener()
            ivMenuItemPicture.clearClickListener()
        }
    }
}
