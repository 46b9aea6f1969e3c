package app.checkout.epoxy;

/**
 * Builder interface for {@link OrderHeaderModel}.
 */
public interface OrderHeaderBuilder {
    OrderHeaderBuilder id(
            CharSequence id);

    /**
     * The URL is stored as the model's logo URL; no separate imageUrl field is kept.
     */
    OrderHeaderBuilder imageUrl(
            String imageUrl);

    /**
     * The name of the restaurant.
     */
    OrderHeaderBuilder restaurantName(
            String restaurantName);

    /**
     * The name of the sender.
     */
    OrderHeaderBuilder senderName(
            String senderName);
}
