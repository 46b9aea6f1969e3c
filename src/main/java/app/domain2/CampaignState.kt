/*
 * Campaign states, each holding a state string spelled exactly like its constant name.
 */
package app.domain2

enum class CampaignState(val state : String) {
    APPROVED_STARTED("APPROVED_STARTED"),
    APPROVED_NOT_STARTED("APPROVED_NOT_STARTED"),
    PENDING("PENDING"),
    EXPIRED("EXPIRED"),
    NOT_CORPORATE_USER("NOT_CORPORATE_USER")
}
