/*
 * Chainable setup for the tracking header row: icon, title, comment and a string id.
 */
package app.epoxy.orders;

public interface OrderTrackingHeaderModelBuilder {
    OrderTrackingHeaderModelBuilder setIcon(int icon);

    OrderTrackingHeaderModelBuilder id(CharSequence s);

    OrderTrackingHeaderModelBuilder comment(String comment);

    OrderTrackingHeaderModelBuilder setTitle(String title);
}
