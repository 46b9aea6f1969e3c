/*
 * Turns a BasketState snapshot into the rows of the people list. The order is an optional
 * minimum-order error, an optional spinner, a member count, then for each member a header row
 * followed by either that member's basket items or a divider. Which header model is used depends
 * on remote config flags, read again for every member. Header taps change no state here; they
 * report the opposite of the member's current expansion to the MemberExpansionListener, which is
 * expected to push new state through setData and trigger another build.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView

import android.view.View.OnClickListener
import app.basket4.BasketErrorModel
import app.basket4.BasketItemModel
import app.basket4.BasketItemStatus
import app.basket4.BasketItemViewData
import app.basket4.GroupMemberModel
import app.basket4.GroupMemberView2Model
import app.basket4.GroupMemberView3Model
import app.basket4.GroupMemberWithNoWalletModel
import com.airbnb.epoxy.TypedEpoxyController
import com.prinelio.app.R
import com.prinelio.app.epoxy.HorizontalDividerModel
import com.prinelio.app.epoxy.ProgressBarModel
import com.prinelio.app.epoxy.SpacingEpoxyModel
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberHeaderView
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData
import com.prinelio.datasource.remote.model.basket.BasketItem
import com.prinelio.datasource.remote.model.basket.ItemError
import app.config.RemoteConfig
import group.GroupMember
import groupview.GroupMemberCountModel
import java.util.Locale

class PeopleController(
    private val yourOrderLabel: String,
    private val listener: MemberExpansionListener
) : TypedEpoxyController<BasketState>() {

    override fun buildModels(data: BasketState?) {
        // A null state builds no rows at all, leaving the list empty.
        if (data == null) return

        // The error and the spinner are independent, so both can show above the members at once.
        if (data.isErrorMinOrderValue) {
            add(BasketErrorModel().apply {
                id("Error")
                setMinimumOrderValue(data.minimumOrderValue)

            })
        }
        if (data.isLoading) {
            add(
                ProgressBarModel().apply {
                    id("Loading")
                    show(true)
                }
            )
        }

        // When members is null, nothing below is added, not even the count. An empty list adds a
        // count of 0 and no member rows.
        data.members?.let { members ->

            add(GroupMemberCountModel().apply {
                id("Count")
                count(members.size)
            })
            // expandedMembers must be non-null whenever members is set, or the !! throws.
            // isExpanded is captured once here and reused by the click listeners below.
            members.forEach { member ->
                val isExpanded = data.expandedMembers!!.contains(member.userUUID)

                val key: String = member.userUUID
                val userName: String = if (member.isMe) yourOrderLabel else member.username
                val price: Double = member.totalPrice
                val walletAmount: Double = member.walletAmount
                val beforeDiscount: Double = member.beforeDiscount
                val isAdmin: Boolean = member.isAdmin
                val isMe: Boolean = member.isMe
                // Sums quantities across every item in every category; for example, categories
                // holding items of quantity 2 and 3 give an itemCount of 5.
                val totalQuantity: Int = member.categories.sumOf { category ->
                    category.items.sumOf { it.quantity }
                }

                val viewData = GroupMemberViewData(
                    memberName = userName,
                    totalPrice = price,
                    walletAmount = walletAmount,
                    beforeDiscount = beforeDiscount,
                    hasRibbon = isAdmin,
                    isHighlighted = isMe,
                    itemCount = totalQuantity,
                    isExpandDisabled = false,
                    isExpanded = isExpanded
                )


                // The header id is the member's userUUID in every branch, so Epoxy can match the
                // same member across rebuilds.
                when (getGroupMemberHeaderAbTestingView()) {
                    GroupMemberHeaderView.VIEW1 -> {
                        add(GroupMemberModel().apply {
                            id(key)
                            // The listener sends !isExpanded as captured at build time, so the tap
                            // requests the opposite of what the row currently shows.
                            setOnExpandClickListener { _ ->
                                listener.onMemberExpansionChanged(!isExpanded, member.userUUID)
                            }
                            setGroupMemberViewData(viewData)
                        })
                    }
                    GroupMemberHeaderView.VIEW2 -> {
                        // Only VIEW2 and the else branch check the wallet; a member whose
                        // walletAmount is exactly 0.0 gets the no-wallet header instead.
                        if (memberHaveWalletAmount(member)) {
                            add(GroupMemberView2Model().apply {
                                id(key)
                                setOnExpandClickListener { view ->
                                    listener.onMemberExpansionChanged(!isExpanded, member.userUUID)
                                }
                                setGroupMemberViewData(
                                    viewData
                                )
                            })
                        } else {
                            add(GroupMemberWithNoWalletModel().apply {
                                id(key)
                                setOnExpandClickListener { _ ->
                                    listener.onMemberExpansionChanged(!isExpanded, member.userUUID)
                                }
                                setGroupMemberViewData(
                                    viewData
                                )
                            })
                        }
                    }
                    else -> {
                        // This branch handles VIEW3 and any other value that is not VIEW1 or
                        // VIEW2.
                        if (memberHaveWalletAmount(member)) {
                            add(GroupMemberView3Model().apply {
                                id(key)
                                setOnExpandClickListener { view ->
                                    listener.onMemberExpansionChanged(!isExpanded, member.userUUID)
                                }
                                setGroupMemberViewData(
                                    viewData
                                )
                            })
                        } else {
                            add(GroupMemberWithNoWalletModel().apply {
                                id(key)
                                setOnExpandClickListener { _ ->
                                    listener.onMemberExpansionChanged(!isExpanded, member.userUUID)
                                }
                                setGroupMemberViewData(
                                    viewData
                                )
                            })
                        }
                    }
                }

                // Expanded members show their items and get no divider; collapsed members get only
                // a divider.
                if (isExpanded) {
                    add(
                        SpacingEpoxyModel().apply {
                            // Including the userUUID keeps this id unique across members, since
                            // Epoxy ids must not repeat within one build.
                            id("spacing first item${member.userUUID}")
                            heightRes(R.dimen.spacing_2x)
                        }
                    )
                    // Items from all categories are flattened into one run, keyed by
                    // basketItemUUID.
                    member.categories.flatMap { it.items }.forEach { item ->
                        add(BasketItemModel().apply {
                            id(item.basketItemUUID)
                            showTip(false)
                            showBreakdown(false)
                            onEditClickListener(OnClickListener {

                            })
                            summaryType(createBasketItemViewData(item))
                            onApplyClickListener(OnClickListener {

                            })
                            onInfoClickListener(OnClickListener {

                            })
                            highlighted(false)
                            showDivider(false)
                            // Hides delivery only for an item equal to the last flattened item, so
                            // the final row of an expanded member omits it.
                            showDelivery(
                                member.categories.flatMap { it.items }.last() != item
                            )
                        })

                    }
                } else {
                    add(
                        HorizontalDividerModel().apply {
                            id("divider${member.userUUID}")
                        }
                    )
                }

            }
        }
    }

    /**
     * For an item with price 10.0, extras of 1.5 and 0.5, and quantity 3, itemTotalPrice is (10.0
     * + 2.0) * 3 = 36.0, itemPriceCount is "10.00 X 3" and itemExtrasPriceCount is "2.00 X 3".
     * Locale.US keeps the decimal point a dot whatever the device locale.
     */
    private fun createBasketItemViewData(item: BasketItem): BasketItemViewData =
        BasketItemViewData(
            isLoading = false,
            itemCount = item.quantity,
            extrasCount = item.extras.size,
            itemName = item.itemName,
            itemTotalPrice = (item.price + calculateExtrasPrice(item)) * item.quantity,
            itemPriceCount = String.format(
                Locale.US,
                "%.2f X %d",
                item.price,
                item.quantity
            ),
            itemExtrasPriceCount = String.format(
                Locale.US,
                "%.2f X %d",
                calculateExtrasPrice(item),
                item.quantity
            ),
            itemSize = item.sizeName,
            itemExtras = createExtrasText(item).toString(),
            comment = item.comment,
            photoUrl = item.photoUrl,
            itemErrorState = item.getItemErrorState()
        )

    /**
     * Adds the price of every extra item across all extra groups once; the caller multiplies by
     * quantity. An item with no extras gives 0.0.
     */
    private fun calculateExtrasPrice(item: BasketItem): Double =
        item.extras.flatMap { it.extraItems }
            .sumOf { it.price }

    /**
     * Each extra adds "+<item quantity> <name> <size> ", so quantity 2 with a Cheese extra sized
     * Large gives "+2 Cheese Large " with a trailing space. The count is the parent item's
     * quantity, not the extra's own.
     */
    private fun createExtrasText(item: BasketItem): StringBuilder {
        val extraText = StringBuilder()
        item.extras.flatMap {
            it.extraItems
        }.forEach {
            extraText.append("+")
            extraText.append(item.quantity)
            extraText.append(" ")
            extraText.append(it.itemName)
            extraText.append(" ")
            extraText.append(it.sizeName)
            extraText.append(" ")
        }
        return extraText
    }

    /**
     * All three unavailability errors collapse into ITEM_UNAVAILABLE; a null error and any other
     * value map to NONE.
     */
    private fun BasketItem.getItemErrorState(): BasketItemStatus =
        when (error) {
            ItemError.ITEM_PRICE_CHANGE -> {
                BasketItemStatus.ITEM_PRICE_CHANGED
            }
            ItemError.ITEM_UNAVAILABLE_IN_BRANCH,
            ItemError.ITEM_UNAVAILABLE_FOR_DELIVERY,
            ItemError.ITEM_UNAVAILABLE_NOW -> {
                BasketItemStatus.ITEM_UNAVAILABLE
            }

            else -> {
                BasketItemStatus.NONE
            }
        }

    /**
     * The VIEW3 flag is checked first, so it wins when both flags are on; with neither flag set,
     * VIEW1 is used.
     */
    private fun getGroupMemberHeaderAbTestingView(): GroupMemberHeaderView {
        return when {
            RemoteConfig.getBooleanConfig("Split_Wallet_PeopleView3") -> {
                GroupMemberHeaderView.VIEW3
            }
            RemoteConfig.getBooleanConfig("Split_Wallet_PeopleView2") -> {
                GroupMemberHeaderView.VIEW2
            }
            else -> {
                GroupMemberHeaderView.VIEW1
            }
        }
    }

    /**
     * Exact comparison with 0.0, so any non-zero amount, including a negative one, counts as
     * having a wallet.
     */
    private fun memberHaveWalletAmount(member: GroupMember): Boolean =
        member.walletAmount != 0.0

}
