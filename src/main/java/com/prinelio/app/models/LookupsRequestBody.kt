/*
 * Carries a single version string, which may be null.
 */
package com.prinelio.app.models

data class LookupsRequestBody(val version: String?)
