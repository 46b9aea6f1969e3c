/*
 * Shows a text either trimmed, with an ellipsis and a tappable show-more label, or in full with a
 * tappable show-less label; trimming applies only when the text is over 200 characters or lays out
 * on more than three lines. setContent stores the text and clears the measured flag. The next
 * onDraw reads the layout once, works out the cut point and calls appendShowMore or
 * appendShowLess. Each label's click span tells the listener the new state, updates expanded and
 * rebuilds the text through the other append method.
 */
package com.prinelio.app.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.prinelio.app.R;

public class SeeMoreTextView extends AppCompatTextView {

    private String text;
    private boolean expanded;
    /**
     * Offset up to which the collapsed text may keep characters; onDraw sets it before either
     * append method runs.
     */
    private int visibleLength;
    /**
     * Makes onDraw measure and replace the text only once per setContent; without it the setText
     * calls made from onDraw would repeat on every redraw.
     */
    private boolean measured = false;
    private static final char[] ELLIPSIS_CHARS = new char[]{'\u2026'};
    private static final String ELLIPSIS = new String(ELLIPSIS_CHARS);
    /**
     * Set in a field initializer, which runs after the superclass constructor, so getContext() is
     * already available; its length decides how much room the label needs.
     */
    final String showMoreLabel = getContext().getString(R.string.action_show_more);

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts a space and the show-less label after the full text. The span starts at the space and
     * runs to the end of the string: for a 50-character text and a 9-character label the string
     * has 60 characters and the span covers offsets 50 to 60.
     */
    private void appendShowLess() {
        String showLessLabel = getContext().getString(R.string.action_show_less);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener hears the new state before the collapsed text is rebuilt from the
                // stored full text.
                if (listener != null) {
                    listener.onToggled(false);
                }
                expanded = false;
                triggerShowMore(SeeMoreTextView.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setFakeBoldText(true);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }
        };
        int showLessLength = showLessLabel.length();
        int length = text.length();
        String expandedText = text.substring(0, length) + " " + showLessLabel;
        Spannable spannable = new SpannableString(expandedText);
        spannable.setSpan(clickableSpan, length, length + showLessLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable, BufferType.SPANNABLE);
        // Without LinkMovementMethod, taps on a ClickableSpan would not reach its onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void appendShowMore() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onToggled(true);
                }
                expanded = true;
                triggerShowLess(SeeMoreTextView.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setFakeBoldText(true);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }
        };
        int showMoreLength = showMoreLabel.length();
        // Finds the last space in offsets 0 through visibleLength so the cut falls between words,
        // or cuts at visibleLength when there is none. For "hello world again" with visibleLength
        // 10 the space is at 5, so the text becomes "hello", the ellipsis, then the label.
        int lastSpaceIndex = TextUtils.lastIndexOf(text, ' ', 0, visibleLength);
        if (lastSpaceIndex == -1)
            lastSpaceIndex = visibleLength;
        String collapsedText = text.substring(0, lastSpaceIndex);
        collapsedText += ELLIPSIS;
        collapsedText += showMoreLabel;
        Spannable spannable = new SpannableString(collapsedText);
        // the +1 on spanneable is to offset the length of the Elipsis symbol
        spannable.setSpan(clickableSpan, lastSpaceIndex + 1, lastSpaceIndex + showMoreLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable, BufferType.SPANNABLE);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Clearing measured makes the next onDraw check the new text; expand only picks which label is
     * shown if the text turns out to need trimming.
     */
    public void setContent(String content, boolean expand) {
        text = content;
        measured = false;
        expanded = expand;
        setText(content);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured) {
            measured = true;
            int lineCount = getLineCount();
            // Short text that fits in three lines keeps the plain text set by setContent and gets
            // no label.
            boolean withTooLongText = text.length() > 200;
            boolean withMoreThan3Line = lineCount > 3;
            boolean needed = withTooLongText || withMoreThan3Line;
            if (needed) {
                int length = showMoreLabel.length();
                if (withMoreThan3Line) {
                    // Line index 2 is the third line; subtracting the label length leaves room for
                    // it there, so if the third line ends at offset 150 and the label has 9
                    // characters, visibleLength is 141.
                    int lineEnd = getLayout().getLineEnd(2);
                    visibleLength = lineEnd - length;
                } else {
                    // Three lines or fewer but over 200 characters: the cut is 200 minus the label
                    // length, 191 for a 9-character label.
                    visibleLength = 200 - length;
                }
                if (expanded) {
                    appendShowLess();
                } else {
                    appendShowMore();
                }
            }
        }
    }

    /**
     * Called by the click spans to rebuild the text on the view they belong to.
     */
    static void triggerShowLess(SeeMoreTextView sender) {
        sender.appendShowLess();
    }

    static void triggerShowMore(SeeMoreTextView sender) {
        sender.appendShowMore();
    }

    //region listener methods

    static void setExpanded(SeeMoreTextView sender, boolean expanded) {
        sender.expanded = expanded;
    }

    static OnToggleListener getListener(SeeMoreTextView sender) {
        return sender.listener;
    }

    public interface OnToggleListener {
        void onToggled(boolean state);
    }

    private OnToggleListener listener;

    public void setListener(OnToggleListener listener) {
        this.listener = listener;
    }
    //endregion listener methods
}
