/*
 * Tracks an anchor view between attach and detach through its view tree's pre-draw callback. On
 * each frame it reports either a hidden anchor or changed bounds to the callback. Bounds are
 * measured relative to the root view's screen position, and the last bounds seen are kept so an
 * unchanged frame reports nothing.
 */
package popup.anchor;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Follows the view a popup points at: tells the popup when the view moves or leaves the screen,
 * and gives its bounds in the coordinates of its root view.
 */
public class PopupAnchor implements ViewTreeObserver.OnPreDrawListener {

    public interface AnchorCallback {
        void onAnchorHidden();

        void onAnchorChanged();
    }

    private final View anchor;
    private final Rect lastRect = new Rect();
    private AnchorCallback callback;

    public PopupAnchor(View anchor) {
        this.anchor = anchor;
    }

    void attach(AnchorCallback callback) {
        this.callback = callback;
        // Seeding the bounds at attach keeps the first frame from reporting a change that never
        // happened.
        lastRect.set(getAnchorRect());
        anchor.getViewTreeObserver().addOnPreDrawListener(this);
    }

    void detach() {
        callback = null;
        anchor.getViewTreeObserver().removeOnPreDrawListener(this);
    }

    Rect getAnchorRect() {
        int[] anchorLocation = new int[2];
        int[] rootLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        anchor.getRootView().getLocationOnScreen(rootLocation);
        // Example: an anchor at screen (100, 300) under a root at (0, 80) gives left 100 and top
        // 220.
        int left = anchorLocation[0] - rootLocation[0];
        int top = anchorLocation[1] - rootLocation[1];
        return new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
    }

    @Override
    public boolean onPreDraw() {
        // Returning true from every branch lets each draw proceed; without a callback the frame is
        // ignored.
        if (callback == null) return true;
        // A hidden anchor is reported on every frame while it stays hidden, and the stored bounds
        // are left as they were.
        if (!anchor.isShown()) {
            callback.onAnchorHidden();
            return true;
        }
        Rect rect = getAnchorRect();
        if (!rect.equals(lastRect)) {
            lastRect.set(rect);
            callback.onAnchorChanged();
        }
        return true;
    }
}
