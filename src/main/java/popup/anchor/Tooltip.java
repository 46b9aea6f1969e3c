package popup.anchor;

import android.content.Context;
import android.view.View;

/**
 * The tooltip with a title, a message and an action text, pointing at a view.
 */
public class Tooltip extends LocationTooltip {

    public Tooltip(Context context, View parent, String title, String message, String actionText, View anchorView) {
        super(context, parent, title, message, actionText, anchorView);
    }

    public void onDismiss(Runnable listener) {
        setOnDismissListener(listener);
    }

    public void onAction(Runnable listener) {
        setActionListener(listener);
    }

    public void setOnActionClickListener(Runnable listener) {
        setActionListener(listener);
    }
}
