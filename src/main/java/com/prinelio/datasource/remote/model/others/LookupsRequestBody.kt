/*
 * Holds one nullable version string and nothing else.
 */
package com.prinelio.datasource.remote.model.others

data class LookupsRequestBody(val version: String?)
