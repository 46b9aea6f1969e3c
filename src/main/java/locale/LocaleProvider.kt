package locale

/** Tells whether the app is shown in Arabic. */
interface LocaleProvider {
    fun isArabic(): Boolean
}
