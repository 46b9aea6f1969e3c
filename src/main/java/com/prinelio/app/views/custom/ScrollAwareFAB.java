/*
 * A floating action button that slides out below its own bottom edge when a RecyclerView scrolls
 * past a pixel threshold, and slides back when it scrolls the other way. attachToRecycler adds a
 * listener that forwards every event to an optional delegate and then applies the threshold.
 * Hiding and showing set translationY, animated or not, and a hide or show requested before layout
 * waits for the first pre-draw pass.
 */
package com.prinelio.app.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.view.ViewCompat;

public class ScrollAwareFAB extends FloatingActionButton {

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Holds the state last requested, not the state on screen; it is updated before any deferred
     * or animated move finishes.
     */
    private boolean visible = true;

    public ScrollAwareFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecycler(RecyclerView mViewRecycle) {
        attachToRecyclerWithListeners(mViewRecycle, null, null);
    }

    /**
     * Each call adds a new listener, so attaching twice to the same RecyclerView makes each scroll
     * event trigger the handlers twice.
     */
    public void attachToRecyclerWithListeners(RecyclerView mViewRecycle, ScrollCallback callback, RecyclerView.OnScrollListener delegate) {
        final ScrollDelegateListener listener = new ScrollDelegateListener();
        listener.setCallback(callback);
        listener.setDelegate(delegate);
        // The threshold comes from a dimension resource in pixels, so it scales with screen
        // density.
        listener.setThreshold(getResources().getDimensionPixelOffset(R.dimen.view_scroll_threshold));
        mViewRecycle.addOnScrollListener(listener);
    }

    public void hide(boolean animate) {
        updateVisibility(false, animate, false);
    }

    public void show(boolean animate) {
        updateVisibility(true, animate, false);
    }

    private void updateVisibility(final boolean visible, boolean animate, boolean force) {
        // Repeated requests for the current state do nothing. force lets the deferred pre-draw
        // call through, because by then this.visible already holds the target value.
        if (this.visible != visible || force) {
            this.visible = visible;

            int height = getHeight();
            // A height of zero means layout has not run yet. Translating then would hide only by
            // the bottom margin.
            if (height == 0 && !force) {
                // Height not known yet: retry once the view is about to be drawn
                ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = getViewTreeObserver();
                            if (currentVto.isAlive()) {
                                // The listener removes itself first so that it fires once, then
                                // reruns with force so the now-measured height is used.
                                currentVto.removeOnPreDrawListener(this);
                            }
                            updateVisibility(visible, animate, true);
                            // Returning true lets this frame draw as usual.
                            return true;
                        }
                    });
                    return;
                }
            }

            // Hiding moves the button down by its height plus bottom margin. For example, a height
            // of 56 px and a margin of 16 px give a translation of 72 px, which clears the screen
            // edge. Showing resets the translation to 0.
            int translationY = visible ? 0 : height + getMarginBottom();
            if (animate) {
                // A new animation on the same property replaces any running one, so a quick hide
                // then show ends at the last target.
                ViewCompat.animate(this)
                        .setInterpolator(interpolator)
                        .setDuration(300L)
                        .translationY(translationY);
            } else {
                setTranslationY(translationY);
            }
        }
    }

    /**
     * @return the bottom margin, or 0 if the layout params carry no margins.
     */
    private int getMarginBottom() {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    private class ScrollDelegateListener extends ScrollThresholdListener {

        private RecyclerView.OnScrollListener delegate;

        private void setCallback(ScrollCallback callback) {
        }

        @Override
        public void onScrollUp() {
            show(true);
        }

        @Override
        public void onScrollDown() {
            hide(true);
        }

        public void setDelegate(RecyclerView.OnScrollListener delegate) {
            this.delegate = delegate;
        }

        /**
         * The delegate sees each event before the threshold logic runs, so it still observes every
         * scroll even when the button does not move.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (delegate != null) {
                delegate.onScrollStateChanged(recyclerView, newState);
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (delegate != null) {
                delegate.onScrolled(recyclerView, dx, dy);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    public interface ScrollCallback {

    }


    /**
     * Turns raw scroll deltas into up and down events. Deltas whose size is at or below the
     * threshold are ignored, and the threshold is 0 until setThreshold is called.
     */
    abstract static class ScrollThresholdListener extends RecyclerView.OnScrollListener {

        private int threshold;

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With a threshold of 4 px, a dy of 3 is ignored, a dy of 10 means the content moved
            // down and hides the button, and a dy of -10 shows it again.
            boolean shouldAct = Math.abs(dy) > threshold;
            if (shouldAct) {
                if (dy > 0) {
                    onScrollDown();
                } else {
                    onScrollUp();
                }
            }
        }

        abstract void onScrollUp();

        abstract void onScrollDown();
    }
}
