/*
 * Holds a single uuid string.
 */
package com.prinelio.app.models

data class ResponseUUID(val uuid: String)
