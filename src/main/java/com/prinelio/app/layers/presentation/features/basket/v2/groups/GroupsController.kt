/*
 * Builds the group basket screen as an Epoxy list from one GroupsState, and all models are built
 * again each time new state is set. buildModels runs top to bottom. It adds an optional locked
 * banner, the restaurant card, the minimum-order error and the loading row. Once members are known
 * it adds a share row, one header per member (with that member's items when expanded), a promo
 * row, the receipt card and the empty state. The controller keeps no state of its own: expansion
 * and per-item loading come back in through selectedUsers and selectedItems, and every click is
 * passed on to the BasketGroupActions listener. RemoteConfig flags choose the member header
 * variant and switch several item-row options.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups

import app.basket3.BasketItemDomain
import app.basket3.ItemUnavailableReason
import app.basket4.BasketErrorModel
import app.basket4.BasketItemModel
import app.basket4.BasketItemStatus
import app.basket4.BasketItemViewData
import app.basket4.BasketReceiptModel
import app.basket4.BasketReceiptViewData
import app.basket4.BasketRestaurantModel
import app.basket4.BasketRestaurantViewData
import app.basket4.GroupAdminLockedEpoxyModel
import app.basket4.GroupEmptyStateModel
import app.basket4.GroupLockedModel
import app.basket4.GroupMemberModel
import app.basket4.GroupMemberPaidViewModel
import app.basket4.GroupMemberView2Model
import app.basket4.GroupMemberView3Model
import app.basket4.GroupMemberWithNoWalletModel
import app.basket4.GroupShareModel
import app.basket4.PromoCodeBasketModel
import app.config.RemoteConfig
import basket.mapper.sumExtraPrices
import basket.mapper.toCartItem
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.prinelio.app.R
import com.prinelio.app.epoxy.HorizontalDividerModel
import com.prinelio.app.epoxy.ProgressBarModel
import com.prinelio.app.epoxy.SpacingEpoxyModel
import group.GroupMember
import java.util.Locale

/**
 * youOrderLabel replaces the name of whichever member is the current user. listener receives every
 * action raised by the built rows.
 */
class GroupsController(
    private val youOrderLabel: String,
    private val listener: BasketGroupActions
) : TypedEpoxyController<GroupsState>() {
    
    /**
     * A null state adds no models, so the list ends up empty. The order of add calls is the
     * on-screen order, and each id must be unique within one build.
     */
    override fun buildModels(b: GroupsState?) {
        if (b == null) {
            return
        }

        // A non-editable basket opens with a locked banner. Only the admin variant shows loading
        // and offers a share click; other members get a plain locked row.
        if (!b.editable) {
            if (b.isAdmin) {
                GroupAdminLockedEpoxyModel().apply {
                    id("Group Locked")
                    setLoading(b.loading)
                    setAdmin(true)
                    setOnClickListener { listener.shareBasket() }
                }.also(this::add)
            } else {
                GroupLockedModel().apply {
                    id("Basket Locked")
                }.also(this::add)
            }
        }
        val restaurant = b.restaurant
        if (restaurant != null) {
            SpacingEpoxyModel().apply {
                id("spacing above restaurant")
                heightRes(R.dimen.spacing_1x)
            }.also(this::add)
            // Inside this apply, the inner this::add adds the restaurant model to the GroupModel_,
            // so it is drawn on the basket item background. The outer also then adds the whole
            // group to the controller.
            GroupModel_().apply {
                id("group restaurant")
                layout(R.layout.view_basket_item_background)
                BasketRestaurantModel().apply {
                    id(restaurant.uuid)
                    setBasketRestaurantViewData(
                        BasketRestaurantViewData(
                            restaurantName = restaurant.name,
                            restaurantLogo = restaurant.logo,
                            restaurantShortCode = restaurant.shortCode
                        )
                    )
                    // The listener is qualified so that it resolves to the controller's field
                    // rather than to anything on the receiver model.
                    setOnActionListener { this@GroupsController.listener.clearBasket() }
                }.also(this::add)
            }.also(this::add)
            SpacingEpoxyModel().apply {
                id("spacing restaurant")
                heightRes(R.dimen.spacing_1_5x)
            }.also(this::add)
        }

        if (b.minOrderWarning) {
            BasketErrorModel().apply {
                id("Error")
                setMinimumOrderValue(b.minimumOrderValue)
            }.also(this::add)
            SpacingEpoxyModel().apply {
                id("spacing error")
                heightRes(R.dimen.spacing_1_5x)
            }.also(this::add)
        }
        // The progress row is added whenever loading is set, but isLoading is true only before any
        // member list exists. For example, a refresh while members are present adds the row with
        // isLoading false.
        if (b.loading) {
            ProgressBarModel().apply {
                id("Loading")
                isLoading(b.members == null)
            }.also(this::add)
        }
        val groupMembers = b.members
        if (groupMembers != null) {
            // True only if one member is both the current user and the admin. This gates the promo
            // row further down.
            val isMeAdmin = isMeAdmin(groupMembers)

            HorizontalDividerModel().apply {
                id("Members Divider")
            }.also(this::add)

            GroupShareModel().apply {
                id("Share")
                // The count covers every member, including the current user.
                setMembersNumber(groupMembers.size)
                setOnInviteClicked { listener.submitCheckout() }
            }.also(this::add)


            // For each member this adds a header, then either that member's item rows (when
            // expanded) or a divider (when collapsed).
            groupMembers.forEach { member ->
                val userItemExpanded = b.selectedUsers.contains(member.userUUID)
                // itemCount adds up quantities across all categories, so items with quantities 2
                // and 3 give 5, not 2. The current user's row is shown as youOrderLabel and
                // highlighted, and the admin gets the ribbon.
                val viewData = GroupMemberViewData(
                    memberName = if (member.isMe) youOrderLabel else member.username,
                    totalPrice = member.totalPrice,
                    walletAmount = member.walletAmount,
                    beforeDiscount = member.beforeDiscount,
                    hasRibbon = member.isAdmin,
                    isHighlighted = member.isMe,
                    itemCount = member.categories.flatMap { category -> category.items }
                        .sumOf { itemCount -> itemCount.quantity },
                    isExpandDisabled = false,
                    isExpanded = userItemExpanded
                )

                // Members owing less than 1.0 get the paid header whatever variant is active. For
                // example, 0.99 takes this branch and 1.0 does not.
                if (isMyTotalToPayLessThanOne(viewData.totalPrice)) {
                    GroupMemberPaidViewModel().apply {
                        id(member.userUUID)
                        // The click passes the negation of the current state, so the listener
                        // toggles this user in selectedUsers. The row does not change until a new
                        // state arrives.
                        setOnExpandClickListener {
                            listener.updateUserSelection(
                                !userItemExpanded,
                                member.userUUID
                            )
                        }
                        setGroupMemberViewData(viewData)
                    }.also(this::add)
                } else {
                    // The member header layout depends on the active split-wallet A/B test
                    when (getGroupMemberHeaderAbTestingView()) {
                        // VIEW1 uses a single header type and ignores the wallet amount.
                        GroupMemberHeaderView.VIEW1 -> {
                            GroupMemberModel().apply {
                                id(member.userUUID)
                                setOnExpandClickListener {
                                    listener.updateUserSelection(
                                        !userItemExpanded,
                                        member.userUUID
                                    )
                                }
                                setGroupMemberViewData(viewData)
                            }.also(this::add)
                        }
                        GroupMemberHeaderView.VIEW2 -> {
                            // Variants 2 and 3 fall back to the shared no-wallet header when
                            // walletAmount is exactly 0.0.
                            if (memberHaveWalletAmount(member)) {
                                GroupMemberView2Model().apply {
                                    id(member.userUUID)
                                    setOnExpandClickListener {
                                        listener.updateUserSelection(
                                            !userItemExpanded,
                                            member.userUUID
                                        )
                                    }
                                    setGroupMemberViewData(viewData)
                                }.also(this::add)
                            } else {
                                GroupMemberWithNoWalletModel().apply {
                                    id(member.userUUID)
                                    setOnExpandClickListener {
                                        listener.updateUserSelection(
                                            !userItemExpanded,
                                            member.userUUID
                                        )
                                    }
                                    setGroupMemberViewData(viewData)
                                }.also(this::add)
                            }
                        }
                        else -> {
                            // This else branch covers VIEW3, the only enum value left.
                            if (memberHaveWalletAmount(member)) {
                                GroupMemberView3Model().apply {
                                    id(member.userUUID)
                                    setOnExpandClickListener {
                                        listener.updateUserSelection(
                                            !userItemExpanded,
                                            member.userUUID
                                        )
                                    }
                                    setGroupMemberViewData(viewData)
                                }.also(this::add)
                            } else {
                                GroupMemberWithNoWalletModel().apply {
                                    id(member.userUUID)
                                    setOnExpandClickListener {
                                        listener.updateUserSelection(
                                            !userItemExpanded,
                                            member.userUUID
                                        )
                                    }
                                    setGroupMemberViewData(viewData)
                                }.also(this::add)
                            }
                        }
                    }
                }
                // Spacing and divider ids prefix the user UUID so they cannot clash with the
                // header, which uses the bare UUID as its id.
                if (userItemExpanded) {
                    SpacingEpoxyModel().apply {
                        id("spacing first item" + member.userUUID)
                        heightRes(R.dimen.spacing_2x)
                    }.also(this::add)
                    // Items are flattened across categories in order and converted with
                    // toCartItem, and each row is keyed by basketItemUUID. Two members sharing an
                    // item UUID would therefore produce duplicate ids.
                    member.categories.flatMap { category -> category.items }.map { it.toCartItem() }.forEach { item ->
                        BasketItemModel().apply {
                            id(item.basketItemUUID)
                            showTotal(false)
                            showBreakdown(true)
                            // The tip shows only on rows the viewer may act on (their own order,
                            // or b.isAdmin is true). It is hidden while the item's UUID is in
                            // selectedItems.
                            showTip(isMyOrderOrIamAdmin(member, b.isAdmin) && !b.selectedItems.contains(item.basketItemUUID))
                            onEditClickListener { listener.removeItem(item.basketItemUUID) }
                            // selectedItems is passed as the set of loading items, so a selected
                            // item's row is built as loading.
                            summaryType(createBasketItemViewData(item, b.selectedItems))
                            onApplyClickListener { listener.removeItem(item.basketItemUUID) }
                            onInfoClickListener { listener.deleteItem(item.basketItemUUID) }
                            // Every row except the first shows delivery. The list is rebuilt and
                            // compared with != (equals), so any later item equal to the first also
                            // gets false.
                            showDelivery(
                                member.categories.flatMap { category -> category.items }
                                    .map { it.toCartItem() }.first() != item
                            )
                            // Edit highlighting and the divider each need two things: the viewer
                            // owns the order or is admin, and the matching remote flag is on.
                            // Otherwise they are false.
                            highlighted(
                                if (isMyOrderOrIamAdmin(member, b.isAdmin)) {
                                    RemoteConfig.getBooleanConfig("Show_edit_button_basket_item")
                                } else false
                            )
                            showDivider(
                                if (isMyOrderOrIamAdmin(member, b.isAdmin)) {
                                    RemoteConfig.getBooleanConfig("Show_remove_button_basket_item")
                                } else false
                            )
                            enabled(RemoteConfig.getBooleanConfig("Show_Price_Breakdown_Basket"))
                            showBreakdown(RemoteConfig.getBooleanConfig("Show_Image_Basket"))
                        }.also(this::add)
                    }
                } else {
                    HorizontalDividerModel().apply {
                        id("divider" + member.userUUID)
                    }.also(this::add)
                }
            }


            SpacingEpoxyModel().apply {
                id("spacingx")
                heightRes(R.dimen.spacing_1_5x)
            }.also(this::add)

            // The promo row needs both the remote flag and the current user being the admin
            // member. Its trailing spacing is added only together with it.
            if (RemoteConfig.getBooleanConfig("Is_Promo_Apply_Shown_In_Basket") && isMeAdmin) {
                PromoCodeBasketModel().apply {
                    id("promocode")
                    setErrorMessage(b.promoError)
                    setPromoCode(b.promo?.code)
                    setOnRemoveClickListener { listener.leaveBasket() }
                    // The dialog receives the applied code, or null when no promo is present.
                    setOnApplyClickListener { listener.showInputDialog(b.promo?.code, null) }
                }.also(this::add)

                SpacingEpoxyModel().apply {
                    id("receipt spacing")
                    heightRes(R.dimen.spacing_1_5x)
                }.also(this::add)
            }


            // The receipt card needs at least one member and a non-null receipt. The wallet
            // deposit-back line is always hidden in the group basket.
            if (groupMembers.isNotEmpty() && b.receipt != null) {

                GroupModel_().apply {
                    id("groupReceipt")
                    layout(R.layout.view_basket_item_background)

                    BasketReceiptModel().apply {
                        id("Receipt")
                        setGroupBasket(true)
                        setAdmin(b.isAdmin)
                        setBasketReceiptViewData(
                            BasketReceiptViewData(
                                subTotal = b.receipt.subTotal,
                                deliveryFee = b.receipt.deliveryFee,
                                tax = b.receipt.tax,
                                total = b.receipt.total,
                                totalBeforeDiscount = b.receipt.totalBeforeDiscount,
                                paidWithWallet = b.receipt.paidWithWallet,
                                showWalletDepositBack = false,
                                walletDiscount = b.receipt.walletDiscount,
                                walletDepositBack = b.receipt.walletDepositBack,
                                deliveryFeeType = b.receipt.deliveryFeeType,
                            )
                        )
                    }.also(this::add)
                }.also(this::add)
            }
            // This spacing is added whenever members are known, even for an empty list, so it sits
            // above the empty state.
            SpacingEpoxyModel().apply {
                id("receipt spacing bottom")
                heightRes(R.dimen.spacing_1_5x)
            }.also(this::add)

            // Only an empty member list shows the empty state, and its click clears the basket.
            if (groupMembers.isEmpty()) {
                GroupEmptyStateModel().apply {
                    id("Empty Group State")
                    setClickListener { listener.clearBasket() }
                }.also(this::add)
            }

        }

    }

    /**
     * This is equivalent to any { it.isAdmin && it.isMe }, and an empty list gives false.
     */
    private fun isMeAdmin(groupMembers: List<GroupMember>) =
        groupMembers.firstOrNull { it.isAdmin && it.isMe } != null


    /**
     * True for the current user's own rows, or for every row when the viewer is admin, whoever
     * owns the row.
     */
    private fun isMyOrderOrIamAdmin(member: GroupMember, isMeAdmin: Boolean): Boolean {
        return member.isMe || isMeAdmin
    }

    /**
     * Reads two flags on each call, which happens once per member. VIEW3 wins when both flags are
     * on, and VIEW1 is used when neither is.
     */
    private fun getGroupMemberHeaderAbTestingView(): GroupMemberHeaderView {
        return if (RemoteConfig.getBooleanConfig("Split_Wallet_BasketView3")) {
            GroupMemberHeaderView.VIEW3
        }
        else if ( RemoteConfig.getBooleanConfig("Split_Wallet_BasketView2")){
            GroupMemberHeaderView.VIEW2
        }else {
            GroupMemberHeaderView.VIEW1
        }
    }

    /**
     * Exact comparison: any non-zero amount, negative included, counts as having a wallet amount.
     */
    private fun memberHaveWalletAmount(member: GroupMember): Boolean{
        return member.walletAmount != 0.0
    }
    
    /**
     * The threshold is strictly below 1.0, so a total of exactly 1.0 is not treated as paid.
     */
    private fun isMyTotalToPayLessThanOne(totalPrice: Double) = totalPrice< 1.0
    /**
     * Builds one item row's display data. loadingsItems holds item UUIDs, and an item found in it
     * is shown as loading.
     */
    private fun createBasketItemViewData(
        basketItem: BasketItemDomain,
        loadingsItems: List<String>
    ): BasketItemViewData {

        val isLoading = loadingsItems.contains(basketItem.basketItemUUID)
        val count = basketItem.quantity
        val extrasCount = basketItem.extras.size
        val title = basketItem.itemName
        // The line total is (unit price + extras) × quantity. For example, price 10.0, extras 2.5
        // and quantity 3 give 37.5.
        val itemPrice =
            (basketItem.price + basketItem.sumExtraPrices()) * basketItem.quantity
        // Locale.US keeps a dot as the decimal separator on any device locale. For example, price
        // 4.5 and quantity 2 format as 4.50 X 2.
        val priceWithCount = String.format(
            Locale.US,
            "%.2f X %d",
            basketItem.price,
            basketItem.quantity
        )
        // The extras total comes from calculateExtrasPrice and uses the same format. For example,
        // extras 1.0 and 0.5 with quantity 2 give 1.50 X 2.
        val extrasPrice = String.format(
            Locale.US,
            "%.2f X %d",
            calculateExtrasPrice(basketItem),
            basketItem.quantity
        )
        val sizeName = basketItem.sizeName
        val extrasName = createExtrasText(basketItem).toString()
        val comment = basketItem.comment
        val photo = basketItem.photoUrl
        val errorState = getItemErrorState(basketItem)

        return BasketItemViewData(
            isLoading,
            count,
            extrasCount,
            title,
            itemPrice,
            priceWithCount,
            extrasPrice,
            sizeName,
            extrasName,
            comment,
            photo,
            errorState
        )
    }

    /**
     * Adds up the price of every extra item across all extra groups, each counted once whatever
     * the item quantity. No extras give 0.0.
     */
    private fun calculateExtrasPrice(basketItem: BasketItemDomain): Double {

        return basketItem.extras.flatMap { extras -> extras.extraItems }.sumOf { extra -> extra.price }
    }
    
    /**
     * A price change maps to ITEM_PRICE_CHANGED, and the three availability reasons all map to
     * ITEM_UNAVAILABLE. Any other value gives NONE.
     */
    private fun getItemErrorState(basketItem: BasketItemDomain): BasketItemStatus {
        return when (basketItem.error) {
            ItemUnavailableReason.ITEM_PRICE_CHANGE -> BasketItemStatus.ITEM_PRICE_CHANGED
            ItemUnavailableReason.ITEM_UNAVAILABLE_FOR_DELIVERY,
            ItemUnavailableReason.ITEM_UNAVAILABLE_IN_BRANCH,
            ItemUnavailableReason.ITEM_UNAVAILABLE_NOW,
            -> BasketItemStatus.ITEM_UNAVAILABLE
            else -> BasketItemStatus.NONE
        }
    }

    /**
     * Each extra item appends "+quantity name size " with a trailing space. For example, quantity
     * 2 with Cheese in size Large gives "+2 Cheese Large ".
     */
    private fun createExtrasText(basketItem: BasketItemDomain): StringBuilder {
        val extrasText = StringBuilder()
        for (extra in basketItem.extras.flatMap { extra -> extra.extraItems }) {
            extrasText.append("+").append(basketItem.quantity).append(" ")
                .append(extra.itemName).append(" ")
                .append(extra.sizeName)
                .append(" ")
        }
        // With no extras the builder stays empty, so extrasName becomes an empty string.
        return extrasText

    }
}
