/*
 * Three themes, each keyed by the exact label string that fromLabel compares against.
 */
package app.theme

enum class AppTheme(private val label: String) {
    DEFAULT(label = "Default"),
    RAMADAN(label = "Ramadan"),
    CHRISTMAS(label = "Christmas");

    fun getLabel() = label

    companion object {

        fun fromLabel(type: String): AppTheme {
            // Matching is exact and case-sensitive, so "ramadan" does not match "Ramadan" and
            // yields DEFAULT.
            return AppTheme.values().firstOrNull { it.getLabel() == type } ?: AppTheme.DEFAULT
        }
    }
}
