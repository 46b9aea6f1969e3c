package com.prinelio.datasource.remote.model.others

/**
 * This is a data class used to communicate data object between the client and the
 * remote database in order to change old password with a new one
 */
data class ChangePasswordRequestBody(val password: String, val newPassword: String)
