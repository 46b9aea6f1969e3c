/*
 * Places a PopupWindow against an anchor rectangle from a PopupAnchor, with the same vertical side
 * rules as AnchoredPopup, but sized to the display width and shown without dimming. show attaches
 * to the anchor, runs updatePosition to pick the side and compute the origin, then opens the
 * window. Anchor changes recompute the placement; a side change makes it dismiss and reshow while
 * the internal listener is muted. forcedHorizontalMode can pin the horizontal alignment so it
 * never flips.
 */
package popup.anchor;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.util2.DialogHelper;
import logging.Logger;

public class AnchoredPopupCompat implements View.OnTouchListener, PopupAnchor.AnchorCallback {
    private final Context context;
    /**
     * The root view's coordinates are the ones the visible frame is translated into and the window
     * is shown against.
     */
    private final View anchorRootView;
    /**
     * This is the popup's content view; onTouch tests touches against its hit rect.
     */
    private final View anchorView;
    private final ObserverList<PopupWindow.OnDismissListener> dismissListeners;
    private final PopupWindow popupWindow;
    private final PopupAnchor anchorManager;
    private int popupWidth, popupHeight;
    private int popupX, popupY;
    private boolean showAbove; // direction
    /**
     * Sets the exact measure width, e.g. 0.75 of a 1080 px root is 810 px, although the window
     * width comes from the display.
     */
    double widthRatio = 0.75;
    private boolean outsideTouchable;
    private final Handler handler;
    /**
     * Raised only around the dismiss-and-reshow in updatePosition, so the internal listener skips
     * that dismissal.
     */
    private boolean dismissing;
    private boolean anchorAtBottom;
    private boolean anchorRight;
    // 0 decides by available space, 1 sets showAbove when it fits, 2 clears it when the other side fits
    private int forcedDirection = 0;
    // 0 aligns to an anchor edge, 1 centers on the anchor
    private int horizontalMode = 0;
    // 1 never flips the popup to the other side of the anchor
    int forcedHorizontalMode = 0;
    /**
     * Used as the vertical margin in the space checks, as the horizontal clamp margin, and
     * subtracted twice from the window width.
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
            // Skips the listeners and the detach while a reopen is in progress.
            if (dismissing) return;

            handler.removeCallbacks(autoDismissTask);
            for (PopupWindow.OnDismissListener l : dismissListeners) {
                l.onDismiss();
            }

            // Detach runs after the listeners, ending the attachment made in show.
            anchorManager.detach();
        }
    };
    private AnchoredPopup.PositionListener positionListener;
    /**
     * When true, a showing popup gets no stickiness, so the side is chosen from space alone.
     */
    private boolean suppressRepositioning;
    private final Rect paddingRect = new Rect();
    private final Rect visibleFrame = new Rect();
    private boolean flipHorizontal;

    public AnchoredPopupCompat(Context context, View view, Drawable background, View contentView, PopupAnchor anchorManager) {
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
        // The interceptor sends each touch to onTouch first.
        popupWindow.setTouchInterceptor(this);

        popupWindow.setOnDismissListener(internalDismissListener);
    }

    /**
     * Accepts the bounds in either order, e.g. clamp(-20, 16, -16) uses lo -16 and hi 16 and
     * returns -16.
     */
    private static int clamp(int value, int lowerBoundA, int upperBoundB) {
        int lo = Math.min(lowerBoundA, upperBoundB);
        int hi = Math.max(lowerBoundA, upperBoundB);
        if (value < lo) return lo;
        if (value > hi) return hi;
        return value;
    }

    /**
     * Compute popup x position
     */
    static int computeX(Rect anchor, Rect visibleFrame, int popW,
                        int verticalOffset, boolean anchorRight,
                        int horizontalMode, boolean flipHorizontal) {
        int x;
        // Example: anchor left 100 and right 300, popW 1080, offset 16 gives x = 100 + (200 -
        // 1080) / 2 + 16 = -324, which clamp then pulls into range.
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
        // With a full-width popup the upper bound falls below the lower one: frame right 1080,
        // popW 1080, offset 16 gives bounds 16 and -1096, so x ends up between -1096 and 16.
        return clamp(x, verticalOffset, visibleFrame.right - popW - verticalOffset);
    }

    /**
     * Compute popup y position
     */
    static int computeY(Rect anchor, int popupH,
                        boolean anchorAtBottom, boolean showAbove) {
        // True puts the popup's top edge on an anchor edge, growing downward; false puts its
        // bottom edge there, e.g. anchor top 100 with height 200 gives -100.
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
        // Example: anchor right 500, visible left 0, anchorRight true gives 500 px of space.
        return (anchorRight ? anchor.right : anchor.left) - visible.left;
    }

    static int computeRightSpace(Rect anchor, Rect visible, boolean anchorRight) {
        return visible.right - (anchorRight ? anchor.left : anchor.right);
    }

    static boolean shouldFlip(int leftSpace, int rightSpace, int popupWidth,
                              boolean flipHorizontal, boolean isShowing) {
        // Outside the stickiness case, the side with more room wins, and a tie counts as left.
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
            // Unlike AnchoredPopup, no dimming is applied after the window opens.
            popupWindow.showAtLocation(anchorRootView, Gravity.TOP | Gravity.START, popupX, popupY);
            popupWindow.setFocusable(true);
            popupWindow.update();
        } catch (WindowManager.BadTokenException e) {
            // window token no longer valid, nothing to show
        }
    }

    private void updatePosition() {
        // The previous values drive the stickiness checks and the decision to reopen.
        final boolean oldShowAbove = showAbove;
        final boolean oldHorizontal = flipHorizontal;
        // Only a popup already on screen gets the sticky behaviour.
        final boolean isRepositioning = popupWindow.isShowing() && !suppressRepositioning;

        // Compute padding
        popupWindow.getBackground().getPadding(paddingRect);
        // The background is read without a null check, so a background drawable must have been
        // supplied.
        int horizontalPadding = paddingRect.left + paddingRect.right;
        int verticalPadding = paddingRect.top + paddingRect.bottom;

        // Measure popup content
        View contentView = popupWindow.getContentView();
        int widthSpec = View.MeasureSpec.makeMeasureSpec((int) (anchorRootView.getWidth() * widthRatio), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The unlimited-height measure gives the natural height used for the fit tests.
        contentView.measure(widthSpec, heightSpec);
        int popupHeightNeeded = contentView.getMeasuredHeight();
        int popupWidthNeeded = contentView.getMeasuredWidth();

        // Visible bounds
        anchorRootView.getWindowVisibleDisplayFrame(visibleFrame);
        int[] rootLocation = new int[2];
        anchorRootView.getLocationOnScreen(rootLocation);
        // Converts the visible frame from screen coordinates to coordinates relative to the root
        // view.
        visibleFrame.offset(-rootLocation[0], -rootLocation[1]);

        Rect anchor = anchorManager.getAnchorRect();

        // Example: anchorAtBottom true, anchor bottom 400, frame top 50, padding 20, offset 10
        // gives 400 - 50 - 20 - 10 = 320 px.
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
            // A showing popup stays on its old side while the content still fits there.
            if (oldShowAbove && fitsBottom) showAbove = true;
            if (!oldShowAbove && fitsTop) showAbove = false;
        }

        // Forced override
        if (forcedDirection == 1 && fitsBottom) showAbove = true;
        if (forcedDirection == 2 && fitsTop) showAbove = false;

        if (horizontalMode == 0) {
            int leftSpace = computeLeftSpace(anchor, visibleFrame, anchorRight);
            int rightSpace = computeRightSpace(anchor, visibleFrame, anchorRight);

            // With forcedHorizontalMode 1 the popup keeps edge alignment and never flips; any
            // other value uses the space comparison.
            if (forcedHorizontalMode != 0 && forcedHorizontalMode == 1)
                this.flipHorizontal = false;
            else
                this.flipHorizontal = shouldFlip(leftSpace, rightSpace, popupWidthNeeded + verticalPadding + verticalOffset, oldHorizontal, isRepositioning);
        }

        // Update size if needed
        int availableSpace = showAbove ? spaceBottom : spaceTop;
        int heightSpec2 = View.MeasureSpec.makeMeasureSpec(availableSpace, View.MeasureSpec.AT_MOST);
        // The second measure limits height to the chosen side's space, so the measured height
        // never exceeds it.
        contentView.measure(widthSpec, heightSpec2);

        // The width is the display's full pixel width, not the measured content width.
        popupWidth = contentView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Vertical padding is added back so the window height includes the background insets.
        popupHeight = contentView.getMeasuredHeight() + verticalPadding;

        popupX = computeX(anchor, visibleFrame, popupWidth, verticalOffset, anchorRight, horizontalMode, this.flipHorizontal);

        popupY = computeY(anchor, popupHeight, this.anchorAtBottom, this.showAbove);

        // notify listener
        if (positionListener != null)
            positionListener.onPositionChanged(this.showAbove, this.popupX, popupY, popupWidth, popupHeight, anchor);

        // reopen the window when the side changed
        if (popupWindow.isShowing() && this.showAbove != oldShowAbove) {
            try {
                // The flag is cleared in finally, so a failing reshow does not leave the dismiss
                // listener muted.
                dismissing = true;
                popupWindow.dismiss();
                showPopup();
            } finally {
                dismissing = false;
            }
        }


        // The applied width removes the offset from both sides, e.g. 1080 - 2 * 16 = 1048 px.
        popupWindow.update(this.popupX, popupY, popupWidth - verticalOffset * 2, popupHeight);
    }

    @Override
    public void onAnchorHidden() {
        // This dismiss goes through the internal listener, which detaches from the anchor.
        dismiss();
    }

    @Override
    public void onAnchorChanged() {
        // Every anchor change reruns measurement and placement.
        updatePosition();
    }

    public void addOnDismissListener(PopupWindow.OnDismissListener myInternalOnDismissListener) {
        // These listeners run on each dismissal except the one done during a reopen.
        dismissListeners.addObserver(myInternalOnDismissListener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Rect rect = new Rect();
        anchorView.getHitRect(rect);
        // Returning false for touches inside the content lets the window handle them; outside
        // touches return true and are consumed.
        if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
            Logger.log("inside");
            return false;
        }

        // Dismissal on an outside touch depends on the flag set by setOutsideTouchable.
        if (outsideTouchable)
            dismiss();

        Logger.log("outside");
        return true;
    }

    public boolean isShowing3() {
        return popupWindow.isShowing();
    }

    public void setAnimationStyle(int animationStyleResId) {
        popupWindow.setAnimationStyle(animationStyleResId);
    }

    public void setOutsideTouchable(boolean touchable) {
        // Stored here as well because onTouch reads it.
        outsideTouchable = touchable;
        popupWindow.setOutsideTouchable(touchable);
    }

    public void setPositionListener(AnchoredPopup.PositionListener listener) {
        positionListener = listener;
    }

    public void setVerticalOffset(int verticalOffset) {
        // Applied at the next updatePosition.
        this.verticalOffset = verticalOffset;
    }

    public void setHorizontalMode(int horizontalMode) {
        // Mode 1 centers on the anchor and skips the flip decision at the next updatePosition.
        this.horizontalMode = horizontalMode;
    }

    public void show() {
        // Returns early while showing, so the anchor is never attached twice.
        if (popupWindow.isShowing()) return;

        // Attaching first lets anchor changes reach this popup, and updatePosition fills popupX
        // and popupY before showPopup uses them.
        anchorManager.attach(this);
        updatePosition();
        showPopup();
    }
}
