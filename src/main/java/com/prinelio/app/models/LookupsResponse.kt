/*
 * Holds a version string and an optional Lookups payload.
 */
package com.prinelio.app.models

data class LookupsResponse(val version: String, val lookups: Lookups?)
