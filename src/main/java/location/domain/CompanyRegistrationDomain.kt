/*
 * Holds one company registration result: area name, company UUID and status.
 */
package location.domain

data class CompanyRegistrationDomain(
    val areaName: String,
    val companyUUID: String,
    val status: RegistrationStatus
)
