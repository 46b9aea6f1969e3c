package app.util2;

import android.view.View;
import android.widget.TextView;

/**
 * Hides the text view if the value is -1, otherwise shows the formatted value.
 */
public class PriceTextBinder {
    public static void setFormattedTextOrHide(TextView textView, double value, String format) {
        // Only exactly -1 hides the view. Other negatives, such as -1.5, are still formatted and
        // shown.
        if (value != -1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.format(format, value));
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
