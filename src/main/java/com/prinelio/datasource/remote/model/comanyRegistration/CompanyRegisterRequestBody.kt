/*
 * Holds the place id, coordinates and name sent to register a company.
 */
package com.prinelio.datasource.remote.model.comanyRegistration

data class CompanyRegisterRequestBody(
     val googlePlaceId: String,
     val lat: Double,
     val long: Double,
     val name: String)
