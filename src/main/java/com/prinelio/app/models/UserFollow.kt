/*
 * Pairs a public profile with its trace. follow returns a copy whose user is replaced by
 * user.follow() and leaves this instance unchanged.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.others.Trace
import com.prinelio.datasource.remote.model.user.UserPublicProfile

data class UserFollow(
    val user: UserPublicProfile,
    val trace: Trace
) {
    fun follow(): UserFollow {
        return this.copy(user = user.follow())
    }
}
