/*
 * Callback type for anything that receives the dine-out discovery fragment instance.
 */
package app.fragments;

public interface DineoutFragmentConsumer {
    void setDineoutFragment(DineoutDiscoveryFragment dineoutDiscoveryFragment);
}
