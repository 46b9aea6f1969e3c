/*
 * Chainable setters for an offer row model; each returns the builder so calls can be strung
 * together.
 */
package app.epoxy.models;

public interface OfferItemModelBuilder {
    OfferItemModelBuilder setDeliveryNow(boolean deliveryNow);

    OfferItemModelBuilder id(CharSequence key);

    OfferItemModelBuilder setRestaurantName(String restaurantName);

    OfferItemModelBuilder setOfferMessage(String offerMessage);
}
