/*
 * Holds a delivery section's name, title and subtitle, all defaulting to empty strings.
 */
package domain

data class DeliverySectionHeaderDomain(
    val sectionName: String = "",
    val title: String = "",
    val subtitle: String = "",
)
