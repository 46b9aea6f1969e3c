package app.prefs

/**
 * The texts around a shared link: the title line and the link line (each a format taking one
 * argument) and the title of the app chooser.
 */
class ShareOptions(val titleFormat: String, val linkFormat: String, val chooserTitle: String)
