/*
 * Declares one call that receives a TagRestaurantsFragment2 for field injection.
 */
package app.fragments;

public interface OnOrderListenerRegistrar { void injectTagRestaurantsFragment2(TagRestaurantsFragment2 fragment); }
