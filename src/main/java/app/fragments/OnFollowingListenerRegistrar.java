/*
 * Declares one call that receives a FollowingFragment for field injection.
 */
package app.fragments;

public interface OnFollowingListenerRegistrar { void injectFollowingFragment(FollowingFragment fragment); }
