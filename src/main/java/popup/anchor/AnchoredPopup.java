/*
 * Shows a PopupWindow next to an anchor rectangle from a PopupAnchor, choosing the vertical side
 * and horizontal alignment from the space left in the root view's visible frame. show attaches
 * this object as the anchor's callback and runs updatePosition to measure the content and compute
 * size and origin. It then opens the window at that origin and dims what is behind it. Later
 * anchor changes rerun updatePosition, which keeps the current side while the popup still fits
 * there and reopens the window when the side changes. The internal dismiss listener notifies
 * registered listeners and detaches from the anchor, except during that reopen.
 */
package popup.anchor;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.util2.DialogHelper;
import logging.Logger;

public class AnchoredPopup implements View.OnTouchListener, PopupAnchor.AnchorCallback {
    private final Context context;
    /**
     * Root of the view given to the constructor; the popup is shown relative to it, and the
     * visible frame is converted into its coordinates.
     */
    private final View anchorRootView;
    /**
     * Holds the popup's content view, not the anchor; onTouch uses its hit rect to tell inside
     * touches from outside ones.
     */
    private final View anchorView;
    private final ObserverList<PopupWindow.OnDismissListener> dismissListeners;
    private final PopupWindow popupWindow;
    private final PopupAnchor anchorManager;
    private int popupWidth, popupHeight;
    private int popupX, popupY;
    private boolean showAbove; // direction
    /**
     * The content is measured at exactly this fraction of the root width, e.g. 1080 px * 0.75 =
     * 810 px, truncated to an int.
     */
    double widthRatio = 0.75;
    private boolean outsideTouchable;
    private final Handler handler;
    /**
     * True only while updatePosition dismisses and reopens the window, so the internal listener
     * ignores that dismissal.
     */
    private boolean dismissing;
    /**
     * anchorAtBottom and anchorRight pick which anchor edges the vertical space and the horizontal
     * alignment are measured from.
     */
    private boolean anchorAtBottom;
    private boolean anchorRight;
    // 0 decides by available space, 1 sets showAbove when it fits, 2 clears it when the other side fits
    private int forcedDirection = 0;
    // 0 aligns to an anchor edge, 1 centers on the anchor
    private int horizontalMode = 0;
    /**
     * Subtracted from both vertical spaces, and also used as the horizontal margin and centering
     * shift in computeX.
     */
    private int verticalOffset;
    private final Runnable autoDismissTask = new Runnable() {
        @Override
        public void run() {
            if (popupWindow.isShowing())
                dismiss();
        }
    };
    private final PopupWindow.OnDismissListener internalDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // A dismissal caused by a reopen keeps listeners silent and the anchor attached.
            if (dismissing) return;

            handler.removeCallbacks(autoDismissTask);
            for (PopupWindow.OnDismissListener l : dismissListeners) {
                l.onDismiss();
            }

            // Runs after the listeners and releases the callback attached in show.
            anchorManager.detach();
        }
    };
    private PositionListener positionListener;
    /**
     * While true, updatePosition treats a showing popup as newly placed, so the side is chosen
     * without stickiness.
     */
    private boolean suppressRepositioning;
    private final Rect paddingRect = new Rect();
    private final Rect visibleFrame = new Rect();
    private boolean flipHorizontal;

    public AnchoredPopup(Context context, View view, Drawable background, View contentView, PopupAnchor anchorManager) {
        this.context = context;
        this.anchorRootView = view.getRootView();
        this.anchorView = contentView;
        this.popupWindow = DialogHelper.createPopupWindow(context);
        this.dismissListeners = new ObserverList<>();
        this.handler = new Handler();
        this.anchorManager = anchorManager;

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(false);
        // Every touch on the popup window reaches onTouch before the window handles it.
        popupWindow.setTouchInterceptor(this);

        popupWindow.setOnDismissListener(internalDismissListener);
    }

    /**
     * The bounds may come in either order, e.g. clamp(5, 10, 0) gives lo 0 and hi 10 and returns
     * 5, while clamp(20, 10, 0) returns 10.
     */
    private static int clamp(int value, int lowerBoundA, int upperBoundB) {
        int lo = Math.min(lowerBoundA, upperBoundB);
        int hi = Math.max(lowerBoundA, upperBoundB);
        if (value < lo) return lo;
        if (value > hi) return hi;
        return value;
    }

    /**
     * Dims the screen behind a popup by changing the window layout params of the view that hosts
     * its content. Call it only after the popup is shown, because it climbs from the content view
     * through its parents.
     */
    public static void dimBehind(PopupWindow popupWindow) {
        View container;
        if (popupWindow.getBackground() == null) {
            // How many wrapper views sit above the content view depends on whether a background
            // drawable is set and on the API level, so each branch climbs a different number of
            // parents.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent();
            } else {
                container = popupWindow.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent();
            }
        }
        Context context = popupWindow.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 0.4 is the dim level WindowManager applies behind the window, on its scale from 0 for no
        // dimming to 1 for full dimming.
        p.dimAmount = 0.4f;
        wm.updateViewLayout(container, p);
    }

    /**
     * Compute popup x position
     */
    static int computeX(Rect anchor, Rect visibleFrame,
                               int popW, int verticalOffset,
                               boolean anchorRight, int horizontalMode,
                               boolean flipHorizontal) {
        int x;
        // Centered example: anchor left 100 and right 300, popW 120, offset 16 gives x = 100 +
        // (200 - 120) / 2 + 16 = 156, before clamping.
        if (horizontalMode == 1) {
            // center of anchor
            x = anchor.left + (anchor.width() - popW) / 2 + verticalOffset;
        } else if (flipHorizontal) {
            // align opposite edge
            x = anchorRight
                    ? (anchor.right - popW)
                    : (anchor.left - popW);
        } else {
            // anchor aligned (left or right)
            x = anchorRight
                    ? anchor.left
                    : anchor.right;
        }
        // Keeps x between verticalOffset and the frame's right edge minus the popup width and
        // offset; e.g. right 1080, popW 810, offset 16 limits x to 16..254.
        return clamp(x, verticalOffset, visibleFrame.right - popW - verticalOffset);
    }

    /**
     * Compute popup y position
     */
    static int computeY(Rect anchor, int popupH,
                               boolean anchorAtBottom, boolean showAbove) {
        // When true, the popup's top edge goes on an anchor edge and it extends downward; when
        // false, its bottom edge goes there. With anchor top 100, bottom 150, height 200 and
        // anchorAtBottom false, true gives 150 and false gives -100.
        if (showAbove) {
            return anchorAtBottom
                    ? anchor.top
                    : anchor.bottom;
        } else {
            return (anchorAtBottom
                    ? anchor.bottom
                    : anchor.top) - popupH;
        }
    }

    static int computeLeftSpace(Rect anchor, Rect visible, boolean anchorRight) {
        // Example: anchor left 40 and right 200, visible left 0, anchorRight false gives 40 px of
        // space to the left.
        return (anchorRight ? anchor.right : anchor.left) - visible.left;
    }

    static int computeRightSpace(Rect anchor, Rect visible, boolean anchorRight) {
        return visible.right - (anchorRight ? anchor.left : anchor.right);
    }

    static boolean shouldFlip(int leftSpace, int rightSpace, int popupWidth, boolean flipHorizontal, boolean isShowing) {
        // Example: not flipped, left 600, right 400, width 300 while showing: prefer is true, and
        // the function returns 300 > 400, which is false, so the popup stays unflipped.
        boolean prefer = leftSpace >= rightSpace;
        if (isShowing && prefer != flipHorizontal) {
            // while showing, keep the current side as long as the popup still fits there
            return flipHorizontal ? popupWidth <= leftSpace : popupWidth > rightSpace;
        } else {
            return prefer;
        }
    }

    private void showPopup() {
        try {
            // dimBehind must come after showAtLocation, because the content view only has the
            // parents it climbs once the window is shown; update then applies the focusable
            // change.
            popupWindow.showAtLocation(anchorRootView, Gravity.TOP | Gravity.START, popupX, popupY);
            dimBehind(popupWindow);
            popupWindow.setFocusable(true);
            popupWindow.update();
        } catch (WindowManager.BadTokenException e) {
            // window token no longer valid, nothing to show
        }
    }

    private void updatePosition() {
        // The previous side and flip are kept for the stickiness rules and to detect a side change
        // that requires a reopen.
        final boolean oldShowAbove = showAbove;
        final boolean oldHorizontal = flipHorizontal;
        // Stickiness applies only to a popup that is already on screen.
        final boolean isRepositioning = popupWindow.isShowing() && !suppressRepositioning;

        // Compute padding
        popupWindow.getBackground().getPadding(paddingRect);
        // The background is dereferenced here, so updatePosition requires that a background
        // drawable was set.
        int horizontalPadding = paddingRect.left + paddingRect.right;
        int verticalPadding = paddingRect.top + paddingRect.bottom;

        // Measure popup content
        View contentView = popupWindow.getContentView();
        int widthSpec = View.MeasureSpec.makeMeasureSpec((int) (anchorRootView.getWidth() * widthRatio), View.MeasureSpec.EXACTLY);
        // The first measure has no height limit, which gives the content's natural height for the
        // fit tests.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        int popupHeightNeeded = contentView.getMeasuredHeight();
        int popupWidthNeeded = contentView.getMeasuredWidth();

        // Visible bounds
        anchorRootView.getWindowVisibleDisplayFrame(visibleFrame);
        int[] rootLocation = new int[2];
        anchorRootView.getLocationOnScreen(rootLocation);
        // Shifts the frame from screen coordinates into coordinates relative to the root view.
        visibleFrame.offset(-rootLocation[0], -rootLocation[1]);

        Rect anchor = anchorManager.getAnchorRect();

        // Example: anchorAtBottom false, anchor top 300, frame top 50, vertical padding 20, offset
        // 10 gives 300 - 50 - 20 - 10 = 220 px.
        int spaceTop = anchorAtBottom
                ? (anchor.bottom - visibleFrame.top) - verticalPadding - verticalOffset
                : (anchor.top - visibleFrame.top) - verticalPadding - verticalOffset;

        int spaceBottom = anchorAtBottom
                ? (visibleFrame.bottom - anchor.top) - verticalPadding - verticalOffset
                : (visibleFrame.bottom - anchor.bottom) - verticalPadding - verticalOffset;

        boolean fitsBottom = popupHeightNeeded <= spaceBottom;
        boolean fitsTop = popupHeightNeeded <= spaceTop;

        // Decide direction
        showAbove = (fitsBottom && spaceBottom >= spaceTop) || !fitsTop;

        // Stickiness
        if (isRepositioning && oldShowAbove != showAbove) {
            // When the rule above would switch sides on a showing popup, the old side wins as long
            // as the content still fits there.
            if (oldShowAbove && fitsBottom) showAbove = true;
            if (!oldShowAbove && fitsTop) showAbove = false;
        }

        // Forced override
        if (forcedDirection == 1 && fitsBottom) showAbove = true;
        if (forcedDirection == 2 && fitsTop) showAbove = false;

        if (horizontalMode == 0) {
            int leftSpace = computeLeftSpace(anchor, visibleFrame, anchorRight);
            int rightSpace = computeRightSpace(anchor, visibleFrame, anchorRight);
            // The width handed to shouldFlip is the measured width plus vertical padding and the
            // offset.
            flipHorizontal = shouldFlip(leftSpace, rightSpace, popupWidthNeeded + verticalPadding + verticalOffset, oldHorizontal, isRepositioning);
        }

        // Update size if needed
        int availableSpace = showAbove ? spaceBottom : spaceTop;
        // The second measure caps the height at the chosen side's space, e.g. AT_MOST 220 px, so
        // taller content is measured no taller than that.
        heightSpec = View.MeasureSpec.makeMeasureSpec(availableSpace, View.MeasureSpec.AT_MOST);
        contentView.measure(widthSpec, heightSpec);

        // Padding is added back so the window size includes the background's insets.
        popupWidth = contentView.getMeasuredWidth() + horizontalPadding;
        popupHeight = contentView.getMeasuredHeight() + verticalPadding;

        popupX = computeX(anchor, visibleFrame, popupWidth, verticalOffset, anchorRight, horizontalMode, flipHorizontal);

        popupY = computeY(anchor, popupHeight, anchorAtBottom, showAbove);

        // The listener receives the final geometry before any reopen or window update.
        if (positionListener != null)
            positionListener.onPositionChanged(showAbove, popupX, popupY, popupWidth, popupHeight, anchor);

        // reopen the window when the side changed
        if (popupWindow.isShowing() && showAbove != oldShowAbove) {
            // The dismissing flag brackets the dismiss and reshow, and finally clears it even if
            // showPopup throws.
            try {
                dismissing = true;
                popupWindow.dismiss();
                showPopup();
            } finally {
                dismissing = false;
            }
        }

        // Runs in every case, including after a reopen, so the window takes the computed origin
        // and the measured size rather than its WRAP_CONTENT defaults.
        popupWindow.update(popupX, popupY, popupWidth, popupHeight);
    }

    @Override
    public void onAnchorHidden() {
        // Dismissing here also triggers the internal listener, which detaches from the anchor.
        dismiss();
    }

    @Override
    public void onAnchorChanged() {
        // Each anchor change reruns the full measurement and placement.
        updatePosition();
    }

    public interface PositionListener {
        void onPositionChanged(boolean showAbove, int x, int y, int windowWidth, int windowHeight, Rect anchor);
    }

    public void addOnDismissListener(PopupWindow.OnDismissListener myInternalOnDismissListener) {
        // Registered listeners are called by the internal dismiss listener, except when the window
        // is dismissed for a reopen.
        dismissListeners.addObserver(myInternalOnDismissListener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Rect rect = new Rect();
        anchorView.getHitRect(rect);
        // A touch inside the content's hit rect returns false so the window handles it normally;
        // any other touch is consumed.
        if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
            Logger.log("inside");
            return false;
        }

        // Outside touches are consumed even when they do not dismiss.
        if (outsideTouchable)
            dismiss();

        Logger.log("outside");
        return true;
    }

    public boolean isShowing2() {
        return popupWindow.isShowing();
    }

    public void setAnimationStyle(int animationStyleResId) {
        popupWindow.setAnimationStyle(animationStyleResId);
    }

    public void setOutsideTouchable(boolean touchable) {
        // Also stored locally, because onTouch checks it to decide whether to dismiss.
        outsideTouchable = touchable;
        popupWindow.setOutsideTouchable(touchable);
    }

    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    public void setVerticalOffset(int verticalOffset) {
        // Takes effect on the next updatePosition, not on a popup already placed.
        this.verticalOffset = verticalOffset;
    }

    public void setHorizontalMode(int horizontalMode) {
        // Read only by the next updatePosition; mode 1 also skips the flip decision.
        this.horizontalMode = horizontalMode;
    }

    public void show() {
        // Returning early while showing keeps the popup from being attached to the anchor twice.
        if (popupWindow.isShowing()) return;

        // Attaches before updatePosition so anchor changes reach this popup, and so popupX and
        // popupY are computed before showPopup reads them.
        anchorManager.attach(this);
        updatePosition();
        showPopup();
    }
}
