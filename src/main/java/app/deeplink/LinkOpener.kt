/*
 * Shares a web link built by putting a fixed host in front of a path.
 */
package app.deeplink

import android.content.Context
import app.util2.shareText

/**
 * link is appended as is, with no separator added after the host.
 */
fun openLink(context: Context, link: String) {
    context.shareText("https://www.restaurants.example${link}")
}
