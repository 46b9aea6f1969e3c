package com.prinelio.app.util2

import android.net.Uri

/**
 * True for links on the app's own web host (foodapp.example and its subdomains).
 */
fun String.isPrinelioHost(): Boolean {
    val host = Uri.parse(this).host ?: return false
    return host == "foodapp.example" || host.endsWith(".foodapp.example")
}
