/*
 * Declares one call that receives a RestaurantPhotosFragment2 for field injection.
 */
package app.fragments;

public interface OnPhotoListenerRegistrar { void injectRestaurantPhotosFragment2(RestaurantPhotosFragment2 fragment); }
