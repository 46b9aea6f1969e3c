/*
 * Builds Epoxy carousel padding from dimension resources, filled in the order left, top, right,
 * bottom, then item spacing. In right-to-left locales the end dimension goes on the left and start
 * on the right. Unset sides default to 0 and become 0 px, and a non-null instance is always
 * returned.
 */
package util.ext

import android.content.Context
import androidx.annotation.DimenRes
import com.airbnb.epoxy.Carousel

fun Context.createSpacing(
    @DimenRes start: Int = 0,
    @DimenRes top: Int = 0,
    @DimenRes end: Int = 0,
    @DimenRes bottom: Int = 0,
    @DimenRes itemSpacingPx: Int = 0
): Carousel.Padding? {
    return Carousel.Padding(
        if (isRtlLayout()) dimenToPx(end) else dimenToPx(start),
        dimenToPx(top),
        if (isRtlLayout()) dimenToPx(start) else dimenToPx(end),
        dimenToPx(bottom),
        dimenToPx(itemSpacingPx)
    )
}
