/*
 * Pairs an item UUID with an action string for a request.
 */
package com.prinelio.app.models

data class GarsaLiaRequest(val itemUUID: String, val action: String) {}
