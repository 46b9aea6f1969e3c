/*
 * Holds one item's tracking values and header; adapterIndex is transient, excluded from
 * serialisation.
 */
package app.tracking

data class TrackingDomain(
    val uuid : String?,
    val index: Int,
    val recommended: Boolean,
    @Transient val adapterIndex: Int,
    val header: String
)
