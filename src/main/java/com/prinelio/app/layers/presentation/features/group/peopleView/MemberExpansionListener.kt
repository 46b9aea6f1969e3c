/*
 * Callback reporting that a member row was expanded or collapsed, identified by that member's user
 * UUID.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView

interface MemberExpansionListener {
    fun onMemberExpansionChanged(isExpanded: Boolean, userUuid: String)
}
