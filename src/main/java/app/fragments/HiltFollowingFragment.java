/*
 * Hilt wiring beneath UserFollowersFragment. On either onAttach overload, it wraps the fragment's
 * context through FragmentComponentManager and then injects once. The injection casts the
 * fragment's component to OnFollowingListenerRegistrar and hands it this fragment as a
 * FollowingFragment. getContext and onGetLayoutInflater expose the wrapped context in place of the
 * host's own.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

abstract class HiltFollowingFragment extends UserFollowersFragment {
    private ContextWrapper hiltContext;
    private boolean isHiltAvailable;
    private boolean injected = false;

    private void initContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored with the wrapper on the first call only; getContext later uses it when the
            // fragment has no context.
            isHiltAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before the component call, so a second onAttach, or a failed first attempt,
            // never injects again.
            injected = true;

            ((OnFollowingListenerRegistrar) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFollowingFragment((FollowingFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // With no underlying context and the flag false, null is returned; in every other case the
        // wrapper is created if needed and returned.
        if (super.getContext() == null && !this.isHiltAvailable) {
            return null;
        } else {
            this.initContext();
            return this.hiltContext;
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first, so super.getContext() is available when initContext builds
        // the wrapper.
        super.onAttach(context);
        this.initContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views are inflated through a clone bound to FragmentComponentManager.createContextWrapper's result, not through the parent
        // inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.hiltContext;
        // Reattaching to a different activity than the one the wrapper was built for fails this
        // check instead of keeping a stale wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectIfNeeded();
    }
}
