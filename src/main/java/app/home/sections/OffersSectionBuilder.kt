/*
 * Builds the tasty offers section: a divider, a header whose see-all action is enabled only when
 * there are more offers than the carousel shows, and a carousel capped at eight offer cards,
 * grouped into one EpoxyModelGroup. A caller flag chooses between two card classes that read
 * different fields of each offer. Offer taps report the restaurant's short code, and
 * caller-supplied scroll trackers are attached to the carousel.
 */
package app.home.sections

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.prinelio.app.R
import com.prinelio.app.epoxy.LinearCarouselModel
import app.epoxy.models.OfferModel
import app.epoxy.models.OfferModelV2
import app.epoxy.models.SectionHeaderModel
import com.prinelio.app.layers.presentation.features.delivery.Offer
import com.prinelio.app.layers.presentation.features.delivery.createSpacingDecorations
import com.prinelio.app.layers.presentation.features.delivery.offers.OfferScrollTracker

/**
 * Builds a card for every offer, in input order. The caller trims the result afterwards, so the
 * eight-card cap is not applied here.
 */
private fun buildOfferModels(
    useV2: Boolean,
    offers: List<Offer>,
    onRestaurantClicked: (shortCode: String) -> Unit,
): List<EpoxyModel<*>> {
    return buildList {
        if (useV2) {
            // V2 cards are keyed by restaurant short code and show rating, duration and cuisines.
            // A null cuisine list becomes an empty one.
            offers.forEach { data ->
                add(
                    OfferModelV2()
                        .setId(data.restaurantShortCode)
                        .setRestaurantName(data.restaurantName)
                        .setRestaurantLogo2(data.restaurantLogo)
                        .setOfferPhoto(data.offerPhoto)
                        .setOfferMessage(data.offerText)
                        .setDeliveryNow2(data.deliveryNow)
                        .setDeliveryHours2(data.deliveryHours)
                        .setCuisinesName2(data.cuisinesNames ?: emptyList())
                        .setDeliveryDuration2(data.deliveryDuration)
                        .setRestaurantRate2(data.rating)
                        .setOnOfferClick { onRestaurantClicked.invoke(data.restaurantShortCode) }
                )
            }
        } else {
            // V1 cards use the short code as their offer key and show expiry days instead of
            // rating, duration or cuisines.
            offers.forEach { data ->
                add(
                    OfferModel()
                        .setOfferKey(data.restaurantShortCode)
                        .setRestaurantName(data.restaurantName)
                        .setOfferPhoto(data.offerPhoto)
                        .setRestaurantLogo(data.restaurantLogo)
                        .setOfferMessage(data.offerText)
                        .setOfferExpiryDays(data.expiryDays)
                        .setDeliveryNow(data.deliveryNow)
                        .deliveryHours(data.deliveryHours)
                        .setOnOfferClickListener { onRestaurantClicked.invoke(data.restaurantShortCode) }
                )
            }
        }
    }
}

/**
 * Builds the Epoxy models for the homepage "Tasty offers" section.
 * Supports both V1 ([OfferModel]) and V2 ([OfferModelV2]) rendering, selected by [useV2Offers].
 */
fun EpoxyController.addOffersSection(
    context: Context,
    onScrollListener: List<OfferScrollTracker>,
    offers: List<Offer>,
    useV2Offers: Boolean,
    onSeeAllOffersClicked: () -> Unit,
    showDivider: Boolean,
    onRestaurantClicked: (shortCode: String) -> Unit,
) {
    addDivider("offers header", showDivider, offers.size)

    val headerModel = SectionHeaderModel().apply {
        id("offers header")
        title(context.getString(R.string.title_tasty_offers))
        // The action is enabled only above eight offers, which is exactly when take(8) below drops
        // cards. With 10 offers, 8 are shown and see-all is enabled; with 8 offers, all 8 are
        // shown and it stays disabled.
        enabled(offers.size > 8)
        onAction { onSeeAllOffersClicked.invoke() }
    }

    val offerModels = LinearCarouselModel().apply {
        id("offers")
        setModels(buildOfferModels(useV2Offers, offers, onRestaurantClicked).take(8))
        setEnableNestedScrolling(false)
        setItemDecorations(context.createSpacingDecorations())
        setScrollListeners(onScrollListener)
    }

    EpoxyModelGroup(R.layout.view_stub_section_header, headerModel, offerModels).addTo(this)
}
