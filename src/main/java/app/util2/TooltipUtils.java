package app.util2;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.TooltipCompat;

/**
 * Shows a string resource as a view's tooltip, on long press or hover.
 */
public final class TooltipUtils {
    public static void attachTooltip(View view, @StringRes int text) {
        TooltipCompat.setTooltipText(view, view.getContext().getString(text));
    }
}
