package utils

import app.prefs.DateUtils2

/** This time or date rewritten from one pattern to another; empty when it can't be read. */
fun String?.convertFormat(fromPattern: String, toPattern: String): String =
    DateUtils2.convertDateFormat(this, fromPattern, toPattern) ?: ""
