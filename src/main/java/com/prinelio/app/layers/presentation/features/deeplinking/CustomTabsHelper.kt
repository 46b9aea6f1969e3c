package com.prinelio.app.layers.presentation.features.deeplinking

import android.content.Context
import android.content.Intent
import android.net.Uri

object CustomTabsHelper {

    private const val CHROME_PACKAGE = "com.android.chrome"

    /**
     * Chrome when it is installed and opens web links, otherwise null so that the link opens in
     * whichever browser the system picks.
     */
    fun getChromePackage(context: Context): String? {
        val browsers = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("https://")), 0)
        return if (browsers.any { it.activityInfo.packageName == CHROME_PACKAGE }) CHROME_PACKAGE else null
    }
}
