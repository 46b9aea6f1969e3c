/*
 * Shows a tutorial bubble anchored to a view, with an optional title, plain text and one continue
 * button that dismisses it unless setContinueListener replaces that action. The constructor
 * inflates and binds the content first, then builds a BubbleController around it and listens for
 * positioning to place the arrow. show() records the bubble in the static instances set, a
 * dismissal removes it through the registered dismiss listener, and setAutoDismissDelay schedules
 * or cancels a timed dismissal.
 */
package com.prinelio.app.views.custom.textbubble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

import java.util.HashSet;
import java.util.Set;

public class TextBubble implements BubbleController.BubbleListener {

    private final Context context;
    private final BubbleDrawable background;
    private final BubbleController bubble;
    private final View contentView;
    private final String title;
    private final String text;
    private final String continueLabel;
    private long delayMillis;
    private View.OnClickListener continueListener;
    private final Handler handler;
    /**
     * Checks isShowing so a run that fires after a manual dismissal does nothing.
     */
    private final Runnable autoDismissTask = new Runnable() {

        @Override
        public void run() {
            if (bubble.isShowing()) {
                dismiss();
            }
        }
    };

    @BindView
    TextView tvTitle;

    @BindView
    TextView tvText;

    @BindView
    MaterialButton btnContinue;

    /**
     * Shared by every TextBubble and holding each shown bubble until unregister runs; without
     * equals or hashCode overrides, entries compare by identity.
     */
    private static final Set<TextBubble> instances = new HashSet<>();

    private final PopupWindow.OnDismissListener dismissListener = () -> TextBubble.this.unregister();

    public TextBubble(final Context context, final View anchor, final int titleResId, final int textResId, final int continueResId, final View anchorView) {
        this(context, anchor, titleResId, textResId, continueResId, true, new ViewAnchor(anchorView));
    }

    public TextBubble(final Context context, final View anchor, final String title, final String text, final String continueLabel, final View anchorView) {
        this(context, anchor, title, text, continueLabel, true, new ViewAnchor(anchorView));
    }

    public TextBubble(final Context context, final View anchor, final int titleResId, final int textResId, final int continueResId, final boolean arrowEnabled, final BubblePositioner positioner) {
        // Each id of -1 becomes null, so a titleResId of -1 hides the title. Any other id is
        // resolved with context.getString.
        this(context, anchor, titleResId != -1 ? context.getString(titleResId) : null, textResId != -1 ? context.getString(textResId) : null,
                continueResId != -1 ? context.getString(continueResId) : null, arrowEnabled, positioner);
    }

    private void onContinueClicked(View v) {
        dismiss();
    }

    private void unregister() {
        instances.remove(this);
    }

    @Override
    public void onBubblePositioned(boolean changedId, int parentWidth, int parentHeight, int anchorWidth, int anchorHeight, Rect anchorRect) {
        int offset = 0;
        if (background.isArrowEnabled()) {
            // For centerX 300 and parentWidth 100, x is 200. The arrow offset is what i2.a_2.b
            // returns for x, the start margin and anchorWidth minus the end margin, and it stays 0
            // with the arrow disabled.
            final int x = anchorRect.centerX() - parentWidth;
            offset = i2.a_2.b(x, background.getArrowStartMargin(), anchorWidth - background.getArrowEndMargin());
        }
        background.setArrowOffset(offset, changedId);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        bubble.setOnDismissListener(onDismissListener);
    }

    @SuppressWarnings("ClickableViewAccessibility")
    protected View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View contentView = inflater.inflate(R.layout.view_tutorial, null);
        ButterKnife.bind(this, contentView);

        if (title != null) {
            tvTitle.setText(title);
        }
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        tvText.setText(text);
        btnContinue.setText(continueLabel);
        btnContinue.setOnClickListener(this::onContinueClicked);

        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return contentView;
    }


    private void onShown() {
    }


    public void dismiss() {
        bubble.dismiss();
    }

    public void setAutoDismissDelay(final long delayMillis) {
        // Any pending task is removed first, so at most one is queued, and it is reposted only
        // while showing. For example, 3000 on a showing bubble dismisses it 3000 ms later, and a
        // later call with 0 cancels that.
        this.delayMillis = delayMillis;
        handler.removeCallbacks(this.autoDismissTask);
        if (this.bubble.isShowing() && delayMillis != 0) {
            handler.postDelayed(this.autoDismissTask, delayMillis);
        }
    }

    public void setTouchable(final boolean touchable) {
        bubble.setTouchable(touchable);
    }

    public void setContinueListener(final View.OnClickListener continueListener) {
        this.continueListener = continueListener;
        // Replaces the default click action, so the button no longer dismisses the bubble unless
        // the new listener calls dismiss().
        btnContinue.setOnClickListener(continueListener);
    }

    public void show() {
        // Returning early while showing keeps a second call from posting another auto-dismiss
        // task.
        if (this.bubble.isShowing()) return;
        if (!this.bubble.isShowing() && delayMillis != 0) {
            handler.postDelayed(this.autoDismissTask, delayMillis);
        }
        bubble.show();
        this.onShown();
        TextBubble.instances.add(this);
    }

    public TextBubble(final Context context, final View view, final String title, final String text, final String continueLabel, final boolean arrowEnabled, final BubblePositioner positioner) {
        new BubbleHolder<>();
        this.context = context;
        view.getRootView();
        this.title = title;
        this.text = text;
        this.continueLabel = continueLabel;
        // The fields read by createContentView are assigned before it runs, and the content view
        // exists before the controller wraps it.
        background = new BubbleDrawable(context);
        background.setArrowEnabled(arrowEnabled);
        contentView = createContentView();
        this.bubble = new BubbleController(context, view, background, this.contentView, positioner);
        bubble.setMargin(context.getResources().getDimensionPixelSize(R.dimen.text_bubble_margin));
        bubble.setPosition(1);
        bubble.setBubbleListener(this);
        // The no-argument Handler uses the constructing thread's looper, so the bubble has to be
        // created on a thread that has one.
        handler = new Handler();
        bubble.setAnimationStyle(R.style.TextBubbleAnimation);
        setOnDismissListener(this.dismissListener);
        background.setColor(ContextCompat.getColor(context, R.color.white));
    }
}
