package formatting

/** A tag name as analytics shows it: trimmed, words capitalised, e.g. "fried chicken" -> "Fried Chicken". */
fun formatTagName(tagName: String): String =
    tagName.trim().split(Regex("\\s+")).joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
