/*
 * Callback type for anything that receives the delivery discovery fragment instance.
 */
package app.fragments;

public interface DeliveryFragmentConsumer {
    void setDeliveryFragment(DeliveryDiscoveryFragment deliveryDiscoveryFragment);
}
