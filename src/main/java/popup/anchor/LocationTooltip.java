/*
 * Inflates the tooltip's view from a layout and wraps it in an anchored popup that follows the
 * anchor view. The action button runs the confirm listener, then the action listener, then
 * dismiss. show ignores a second call while showing, runs the show listener and schedules an
 * optional automatic dismiss; dismiss cancels that pending timer. Several setters are aliases that
 * write the same field.
 */
package popup.anchor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prinelio.app.R;

/**
 * A bubble pointing at a view, with a title, a text and an action button. The action runs its
 * listeners and closes the bubble; it can also close by itself after a duration, or on a touch
 * outside when it is dismissable.
 */
public class LocationTooltip extends AnchoredPopup {
    /**
     * Main-looper handler used only for the timed dismiss, so dismiss can cancel it by clearing
     * all its callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View content;
    private Runnable actionListener;
    private View.OnClickListener confirmListener;
    private Runnable showListener;
    /**
     * Auto-dismiss delay in ms; at zero or below, the default, the tooltip stays until it is
     * dismissed some other way.
     */
    private long duration;

    public LocationTooltip(Context context, View parent, String title, String text, String action, View anchorView) {
        this(context, parent, inflate(context, title, text, action), anchorView);
    }

    public LocationTooltip(Context context, View parent, int titleRes, int textRes, int actionRes, View anchorView) {
        // A titleRes of -1 means no title: null is passed on, and inflate hides the title view.
        this(context, parent, inflate(context, titleRes == -1 ? null : context.getString(titleRes),
                context.getString(textRes), context.getString(actionRes)), anchorView);
    }

    private LocationTooltip(Context context, View parent, View content, View anchorView) {
        super(context, parent, ContextCompat.getDrawable(context, R.drawable.bg_tooltip), content, new PopupAnchor(anchorView));
        this.content = content;
        // Registered once here, so every tap on the action button goes through onActionClicked.
        content.findViewById(R.id.tooltipAction).setOnClickListener(this::onActionClicked);
    }

    private static View inflate(Context context, String title, String text, String action) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_tooltip, null, false);
        TextView titleView = view.findViewById(R.id.tooltipTitle);
        titleView.setText(title);
        // A null or empty title hides the view entirely instead of leaving a blank line.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tooltipText)).setText(text);
        ((TextView) view.findViewById(R.id.tooltipAction)).setText(action);
        return view;
    }

    private void onActionClicked(View view) {
        // The confirm listener runs first and the action listener second; dismissal comes only
        // after both have run.
        if (confirmListener != null) confirmListener.onClick(view);
        if (actionListener != null) actionListener.run();
        dismiss();
    }

    public void setOnDismissListener(Runnable listener) {
        // Adapts the Runnable to the popup's dismiss-listener type.
        addOnDismissListener(listener::run);
    }

    public void setActionListener(Runnable listener) {
        actionListener = listener;
    }

    public void setOnActionClick(Runnable listener) {
        // Same as setActionListener: a later call of any alias replaces the earlier listener.
        setActionListener(listener);
    }

    public void setActionCallback(Runnable listener) {
        setActionListener(listener);
    }

    public void onClickListener(Runnable listener) {
        setActionListener(listener);
    }

    public void setOnConfirmClick(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void onShowListener(Runnable listener) {
        showListener = listener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void duration(long duration) {
        setDuration(duration);
    }

    public void setDismissable(boolean dismissable) {
        setOutsideTouchable(dismissable);
    }

    public void dismissable(boolean dismissable) {
        setDismissable(dismissable);
    }

    @Override
    public void show() {
        // While isShowing2 reports true, a repeated show returns early, so the show listener and
        // the timer are not doubled.
        if (isShowing2()) return;
        super.show();
        if (showListener != null) showListener.run();
        // For example, a duration of 3000 closes the tooltip after three seconds through the same
        // dismiss that clears the handler.
        if (duration > 0) handler.postDelayed(this::dismiss, duration);
    }

    @Override
    public void dismiss() {
        // Clearing every callback cancels a pending timed dismiss, so an old timer cannot cut
        // short a later show.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
