/*
 * Shows a share tutorial bubble anchored to a view, with an optional title, HTML text, a dismiss
 * button and a continue button that a feature flag can hide. The constructor inflates and binds
 * the content view first, then wraps it with a BubbleDrawable in a BubbleController and registers
 * itself as that controller's BubbleListener, so onBubblePositioned can place the arrow. show()
 * adds the bubble to the static instances set, and the dismiss listener handed to the controller
 * removes it again.
 */
package com.prinelio.app.views.custom.textbubble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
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

import config.FeatureFlags;

public class ShareTextbubble implements BubbleController.BubbleListener {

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
     * Checks isShowing so that a delayed run firing after the bubble was already dismissed does
     * nothing.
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

    @BindView
    MaterialButton btnDismiss;

    /**
     * Shared by every ShareTextbubble and holding each one from show() until unregister runs;
     * equals and hashCode are not overridden, so entries compare by identity.
     */
    private static final Set<ShareTextbubble> instances = new HashSet<>();

    private final PopupWindow.OnDismissListener dismissListener = () -> ShareTextbubble.this.unregister();

    public ShareTextbubble(final Context context, final View anchor, final String title, final String text, final String continueLabel, final View anchorView) {
        this(context, anchor, title, text, continueLabel, true, new ViewAnchor(anchorView));
    }

    /**
     * Must run after ButterKnife.bind has filled btnContinue and btnDismiss, because both would
     * still be null before that.
     */
    private void updateButtonState() {
        //show continue button if "Show_Learn_More_Share_Tooltip" flag is true
        if (FeatureFlags.isEnabled("Show_Learn_More_Share_Tooltip")) {
            btnContinue.setVisibility(View.VISIBLE);
        }else{
            //hide continue button and style the dismiss button as the primary one
            btnContinue.setVisibility(View.GONE);
            btnDismiss.setTextColor(context.getResources().getColor(R.color.selector_button_state));
            btnDismiss.setChecked(true);
        }
    }

    private void onDismissClicked(View v) {
        dismiss();
    }

    /**
     * Runs the listener stored by setContinueListener before dismissing, so that listener still
     * sees the bubble showing.
     */
    private void onContinueClicked(View v) {
        continueListener.onClick(v);
        dismiss();
    }

    private void unregister() {
        instances.remove(this);
    }

    @Override
    public void onBubblePositioned(boolean changedId, int parentWidth, int parentHeight, int anchorWidth, int anchorHeight, Rect anchorRect) {
        int offset = 0;
        if (background.isArrowEnabled()) {
            // For centerX 300 and parentWidth 100, x is 200. The arrow offset is whatever i2.a_2.b
            // returns for x, the arrow start margin and anchorWidth minus the arrow end margin;
            // with the arrow disabled it stays 0.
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
        @SuppressLint("InflateParams") final View contentView = inflater.inflate(R.layout.view_share_tutorial, null);
        ButterKnife.bind(this, contentView);
        updateButtonState();
        if (title != null) {
            tvTitle.setText(title);
        }
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        // From API 24 the text goes through m2.b_2.a with flag 0. Below that it is parsed by
        // Html.fromHtml, so text is expected to carry HTML markup.
        if (Build.VERSION.SDK_INT >= 24)
            tvText.setText(m2.b_2.a(text, 0));
        else
            tvText.setText(Html.fromHtml(text));

        btnContinue.setText(continueLabel);
        btnDismiss.setOnClickListener(this::onDismissClicked);
        btnContinue.setOnClickListener(this::onContinueClicked);

        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return contentView;
    }


    private void onShown() {
    }


    public void dismiss() {
        bubble.dismiss();
    }

    /**
     * Besides storing the listener, this calls the dismiss listener directly, which removes the
     * bubble from instances without hiding it.
     */
    public void setContinueListener(final View.OnClickListener continueListener) {
        this.continueListener = continueListener;
        dismissListener.onDismiss();
    }

    public void show() {
        // A second call while showing returns at once, so it posts no second auto-dismiss task.
        if (this.bubble.isShowing()) return;
        if (!this.bubble.isShowing() && delayMillis != 0) {
            handler.postDelayed(this.autoDismissTask, delayMillis);
        }
        bubble.show();
        this.onShown();
        ShareTextbubble.instances.add(this);
    }

    public ShareTextbubble(final Context context, final View view, final String title, final String text, final String continueLabel, final boolean arrowEnabled, final BubblePositioner positioner) {
        new BubbleHolder<>();
        // context, title, text and continueLabel are assigned before createContentView reads them,
        // and the content view exists before BubbleController wraps it.
        this.context = context;
        view.getRootView();
        this.title = title;
        this.text = text;
        this.continueLabel = continueLabel;
        background = new BubbleDrawable(context);
        background.setArrowEnabled(arrowEnabled);
        contentView = createContentView();
        this.bubble = new BubbleController(context, view, background, this.contentView, positioner);
        bubble.setMargin(context.getResources().getDimensionPixelSize(R.dimen.text_bubble_margin));
        bubble.setPosition(1);
        bubble.setBubbleListener(this);
        // The no-argument Handler binds to the looper of the constructing thread, so the bubble
        // has to be created on a thread that has one.
        handler = new Handler();
        bubble.setAnimationStyle(R.style.TextBubbleAnimation);
        setOnDismissListener(this.dismissListener);
        setContinueListener(continueListener);
        background.setColor(ContextCompat.getColor(context, R.color.white));
    }
}
