package app.extensions

/**
 * A query string's pairs ("openNow=true&sort=rating") as a map; a pair without "=" maps to "".
 */
fun String.toStringMap(): Map<String, String> =
    split('&').filter { it.isNotBlank() }.associate { it.substringBefore('=').trim() to it.substringAfter('=', "").trim() }
