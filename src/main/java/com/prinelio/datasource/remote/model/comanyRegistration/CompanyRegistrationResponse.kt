/*
 * Carries the area name, company UUID and status returned by registration.
 */
package com.prinelio.datasource.remote.model.comanyRegistration

data class CompanyRegistrationResponse(
     val areaName: String,
     val companyUUID: String,
     val status: String)
