/*
 * A ConstraintLayout, such as a bottom bar, that slides out of view when an attached RecyclerView
 * scrolls past a pixel threshold and returns on a scroll the other way. A scroll listener forwards
 * each event to an optional delegate, then turns large deltas into show or hide calls. These set
 * the layout's translationY, either at once or over a 300 ms animation, and a request made before
 * layout is replayed on the first pre-draw pass.
 */
package com.prinelio.app.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;

import androidx.core.view.ViewCompat;

public class ScrollAwareLayout extends ConstraintLayout {

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Records the last requested state, and it changes before any deferred or animated move has
     * finished.
     */
    private boolean visible = true;

    public ScrollAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecycler(RecyclerView mViewRecycle) {
        attachToRecyclerWithListeners(mViewRecycle, null, null);
    }

    /**
     * Adds a fresh listener on every call, so attaching the same RecyclerView twice doubles the
     * reactions to each scroll.
     */
    public void attachToRecyclerWithListeners(RecyclerView mViewRecycle, ScrollCallback callback, RecyclerView.OnScrollListener delegate) {
        final ScrollDelegateListener listener = new ScrollDelegateListener();
        listener.setCallback(callback);
        listener.setDelegate(delegate);
        // Reads the threshold in pixels from a dimension resource.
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
        // Skips a repeat of the current state. force is needed for the pre-draw replay, since
        // this.visible was already set to the target before the deferral.
        if (this.visible != visible || force) {
            this.visible = visible;

            int height = getHeight();
            // Before the first layout the height is 0, so the move is deferred until the view is
            // about to draw. If the observer is no longer alive, the code carries on and uses a
            // height of 0.
            if (height == 0 && !force) {
                // Height not known yet: retry once the view is about to be drawn
                ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = getViewTreeObserver();
                            if (currentVto.isAlive()) {
                                // A one-shot listener: it unregisters itself, then reruns with
                                // force using the measured height.
                                currentVto.removeOnPreDrawListener(this);
                            }
                            updateVisibility(visible, animate, true);
                            return true;
                        }
                    });
                    return;
                }
            }

            // The hidden offset is the height plus the bottom margin. For example, a 48 px tall
            // bar with an 8 px margin moves down 56 px.
            int translationY = visible ? 0 : height + getMarginBottom();
            if (animate) {
                ViewCompat.animate(this)
                        .setInterpolator(interpolator)
                        .setDuration(300L)
                        .translationY(translationY);
            } else {
                // Without animation the offset is applied at once, for example when restoring
                // state without motion.
                ViewCompat.setTranslationY(this, translationY);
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

    /**
     * Scrolling down hides the layout and scrolling up shows it, and each move is animated.
     */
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
         * The delegate is called before the threshold logic, so a caller can track every scroll
         * state and delta even when nothing moves.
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
     * Maps vertical scroll deltas to two events. A delta whose absolute value does not exceed the
     * threshold is ignored.
     */
    abstract static class ScrollThresholdListener extends RecyclerView.OnScrollListener {

        private int threshold;

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A positive dy (content moving down) beyond the threshold hides the layout, and a
            // negative one shows it. With a threshold of 4, dy values of -4 to 4 do nothing.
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
