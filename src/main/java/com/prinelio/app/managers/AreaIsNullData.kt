/*
 * Holds one account's area lookup state as data, and its string form is JSON rather than the usual
 * data-class text.
 */
package com.prinelio.app.managers

import app.config.source.MoshiProvider

data class AreaIsNullData (
        private val lookupsSaved: Boolean,
        private val userAreaUUID: String,
        private val areasCount: Long,
        private val isGuest: Boolean,
        private val uuid: String,
        private val email: String
) {
    override fun toString(): String {
        // Uses a Moshi adapter for this class to turn every string conversion of the object into
        // JSON.
        return MoshiProvider.createMoshi().adapter(AreaIsNullData::class.java).toJson(this)
    }
}
