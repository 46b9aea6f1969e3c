/*
 * Small Context helpers that convert dimension resources, check text direction and open a link in
 * another app.
 */
package util.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DimenRes
import app.prefs.LocaleHelper

/**
 * Resource id 0 stands for no dimension and yields 0; any other value has its float pixel size
 * truncated.
 */
fun Context.dimenToPx(@DimenRes dimen: Int): Int =
    if (dimen == 0) 0 else resources.getDimension(dimen).toInt()

/**
 * The direction comes only from whether LocaleHelper reports Arabic, not from the view's layout
 * direction.
 */
fun Context.isRtlLayout(): Boolean {
    return LocaleHelper.isArabic(this)
}

fun Context.openUrl(url: String?) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // When no activity can handle the URI, the call does nothing.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}
