/*
 * Lists how a user is linked to a company, with each status string equal to its constant name.
 */
package com.prinelio.app.layers.entities.campaignActivation

enum class UserCampaignStatus(val status: String) {
    NOT_LINKED("NOT_LINKED"),
    LINKED_TO_ANOTHER_COMPANY("LINKED_TO_ANOTHER_COMPANY"),
    LINKED_TO_SAME_COMPANY("LINKED_TO_SAME_COMPANY")
}
