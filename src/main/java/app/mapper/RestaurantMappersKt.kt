/*
 * Converts remote restaurant and menu models, plus the local Cuisine and Tag, into the menu domain
 * types. The mappers nest: toRestaurantResponse goes through toRestaurantFeed and toRestaurant
 * into toRestaurantData, which builds the branch, cuisines, menu items with their sizes, delivery
 * zones, rating, offer and follow message from the smaller mappers below. Area and zone conversion
 * comes from toAreaModel and toZoneModel, imported from the mapper package. Nested objects are
 * mapped without null checks except the response data, delivery, userFollowedMessage, offer, and
 * the offer's promo and discount.
 */
package app.mapper

import app.menu.domain.BranchDataDomain
import app.menu.domain.BranchDomain
import app.menu.domain.CuisineDomain
import app.menu.domain.DeliveryAreaZonesDomain
import app.menu.domain.DeliveryDetailsDomain
import app.menu.domain.DeliveryZoneDomain
import app.menu.domain.IntervalDomain
import app.menu.domain.ItemSizeDataDomain
import app.menu.domain.ItemSizeDomain
import app.menu.domain.MenuItemDataDomain
import app.menu.domain.MenuItemDomain
import app.menu.domain.RestaurantData2
import app.menu.domain.RestaurantDiscount2
import app.menu.domain.RestaurantFeed
import app.menu.domain.RestaurantFeedResponse2
import app.menu.domain.RestaurantOfferDomain
import app.menu.domain.RestaurantPromoDomain
import app.menu.domain.RestaurantResponse2
import app.menu.domain.ReviewsRatingDomain
import app.menu.domain.UserFollowedMessageDomain
import com.prinelio.datasource.local.model.Cuisine
import com.prinelio.datasource.local.model.Tag
import com.prinelio.datasource.remote.model.delivery.RestaurantFeedResponse
import com.prinelio.datasource.remote.model.others.Interval
import com.prinelio.datasource.remote.model.others.ItemSize
import com.prinelio.datasource.remote.model.others.ItemSizeData
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.others.MenuItemData
import com.prinelio.datasource.remote.model.others.RestaurantDiscount
import com.prinelio.datasource.remote.model.others.RestaurantOffer
import com.prinelio.datasource.remote.model.others.RestaurantPromo
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.others.ReviewsRating
import com.prinelio.datasource.remote.model.restaurant.Branch
import com.prinelio.datasource.remote.model.restaurant.BranchData
import com.prinelio.datasource.remote.model.restaurant.DeliveryAreaZones
import com.prinelio.datasource.remote.model.restaurant.DeliveryDetails
import com.prinelio.datasource.remote.model.restaurant.DeliveryZone
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.prinelio.datasource.remote.model.restaurant.RestaurantData
import domain.DeliveryTagDomain
import mapper.toAreaModel
import mapper.toZoneModel

/**
 * data is converted eagerly, so building a BranchDomain also converts every tag, the area, the
 * zone and the delivery details.
 */
fun Branch.toBranch() =
    BranchDomain(
        uuid = uuid,
        data = data.toBranchData()
    )

/**
 * Tags go through Tag.toTag, so each one becomes a DeliveryTagDomain, the same domain type that
 * toDeliveryTag produces for remote delivery tags.
 */
fun BranchData.toBranchData() =
    BranchDataDomain(
        tags = tags.map {
            it.toTag()
        },
        orderingEnabled = orderingEnabled,
        area = area.toAreaModel(),
        zone = zone.toZoneModel(),
        deliveryDetails = deliveryDetails.toDeliveryDetails(),
        shortCode = shortCode
    )

fun Cuisine.toCuisine() =
    CuisineDomain(
        uuid = uuid,
        name = name,
        description = description,
        photo = photo
    )

/**
 * Zones map one to one and keep their order; each carries its converted zone plus its own
 * duration.
 */
fun DeliveryAreaZones.toDeliveryAreaZones() =
    DeliveryAreaZonesDomain(
        area = area.toAreaModel(),
        zones = zones.map {
            it.toDeliveryZone()
        }
    )

fun DeliveryDetails.toDeliveryDetails() =
    DeliveryDetailsDomain(
        deliverToUser = deliverToUser,
        deliveryFee = deliveryFee,
        deliveryDuration = deliveryDuration
    )

/**
 * The local displayName fills the domain name field.
 */
fun Tag.toTag() =
    DeliveryTagDomain(
        uuid = uuid,
        name = displayName,
        description = description,
        photo = photo
    )

/**
 * Each zone keeps its own deliveryDuration, separate from the duration held in DeliveryDetails.
 */
fun DeliveryZone.toDeliveryZone() =
    DeliveryZoneDomain(
        deliveryDuration = deliveryDuration,
        zone = zone.toZoneModel()
    )

fun Interval.toInterval() =
    IntervalDomain(
        endDate = endDate,
        startDate = startDate
    )

fun ItemSize.toItemSize() =
    ItemSizeDomain(
        uuid = uuid,
        sizeUUID = sizeUUID,
        data = data.toItemSizeData()
    )

fun ItemSizeData.toItemSizeData() =
    ItemSizeDataDomain(
        name = name,
        price = price,
        oldPrice = oldPrice
    )

fun MenuItem.toMenuItem() =
    MenuItemDomain(
        uuid = uuid,
        data = data.toMenuItemData()
    )

/**
 * Sizes keep their source order; an item with no sizes yields an empty sizes list.
 */
fun MenuItemData.toMenuItemData() =
    MenuItemDataDomain(
        name = name,
        description = description,
        sizes = sizes.map {
            it.toItemSize()
        },
        photoUrl = photoUrl
    )

/**
 * item and items are mapped independently through toMenuItem, and each produces its own
 * MenuItemDomain objects. delivery, userFollowedMessage and offer become null when they are
 * absent. The other nested objects are dereferenced directly.
 */
fun RestaurantData.toRestaurantData() =
    RestaurantData2(
        name = name,
        logo = logo,
        description = description,
        coverPhoto = coverPhoto,
        shareLink = shareLink,
        currentBranch = currentBranch.toBranch(),
        cuisines = cuisines.map { it.toCuisine() },
        deliveryAreasUUIDs = deliveryAreasUUIDs,
        shortNumber = shortNumber,
        reviewsRating = reviewsRating.toReviewsRating(),
        closed = closed,
        taxRate = taxRate,
        minimumOrderValue = minimumOrderValue,
        taxOnDelivery = taxOnDelivery,
        onlinePayment = onlinePayment,
        codPayment = codPayment,
        onlineOrdering = onlineOrdering,
        item = item.toMenuItem(),
        items = items.map {
            it.toMenuItem()
        },
        delivery = delivery?.toDeliveryAreaZones(),
        shortCode = shortCode,
        userFollowedMessage = userFollowedMessage?.toUserFollowedMessage(),
        restaurantZoneIsBusy = restaurantZoneIsBusy,
        dynamicDeliveryFees = dynamicDeliveryFees,
        estimatedDeliveryTime = estimatedDeliveryTime,
        distance = distance,
        address = address,
        sponsored = sponsored,
        promoEnabled = promoEnabled,
        openNow = openNow,
        deliveryNow = deliveryNow,
        offer = offer?.toRestaurantOffer(),
        recommended = recommended,
        fleetEnabled = fleetEnabled
    )

/**
 * Shares toInterval with toRestaurantPromo, so both offer kinds express their interval as the same
 * IntervalDomain type.
 */
fun RestaurantDiscount.toRestaurantDiscount() =
    RestaurantDiscount2(
        interval = interval.toInterval(),
        photoUrl = photoUrl,
        text = text
    )

fun Restaurant.toRestaurant() =
    RestaurantFeed(
        uuid = uuid,
        data = data.toRestaurantData()
    )

/**
 * count and page pass through unchanged; only the restaurant list is transformed, with one
 * RestaurantFeed per entry in order.
 */
fun RestaurantFeedResponse.toRestaurantFeed() =
    RestaurantFeedResponse2(
        count = count,
        page = page,
        data = data.map {
            it.toRestaurant()
        }
    )

/**
 * Promo and discount are independent, so either, both or neither may be present in the result.
 */
fun RestaurantOffer.toRestaurantOffer() =
    RestaurantOfferDomain(
        promo = promo?.toRestaurantPromo(),
        discount = discount?.toRestaurantDiscount()
    )

fun RestaurantPromo.toRestaurantPromo() =
    RestaurantPromoDomain(
        interval = interval.toInterval(),
        promoCode = promoCode,
        text = text,
        minimumOrderValue = minimumOrderValue,
        offerType = offerType
    )

/**
 * The token is copied even when data is null, so it stays available without a payload.
 */
fun RestaurantResponse<RestaurantFeedResponse>.toRestaurantResponse() =
    RestaurantResponse2(
        data = data?.toRestaurantFeed(),
        token = token
    )

/**
 * The rating comes from getRating() rather than a raw field and is stored as storedRating;
 * numberOfReviews passes through.
 */
fun ReviewsRating.toReviewsRating() =
    ReviewsRatingDomain(
        numberOfReviews = numberOfReviews,
        storedRating = getRating()
    )

/**
 * toRestaurantData reaches this through a safe call, so an absent message maps to null rather than
 * failing.
 */
fun RestaurantData.UserFollowedMessage.toUserFollowedMessage() =
    UserFollowedMessageDomain(
        userUUID = userUUID,
        userPhoto = userPhoto,
        name = name,
        message = message
    )
