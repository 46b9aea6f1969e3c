/*
 * Declares one call that receives a BaseFragment for field injection.
 */
package app.fragments;

public interface OnRestaurantListenerRegistrar { void injectBaseFragment(BaseFragment fragment); }
