package app.prefs

/**
 * The Google Analytics campaign a shared link carries.
 */
class ShareContent(val source: String, val campaign: String, val medium: String)
