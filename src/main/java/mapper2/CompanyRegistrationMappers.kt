package mapper2

import com.prinelio.datasource.remote.model.comanyRegistration.CompanyRegistrationResponse
import location.domain.CompanyRegistrationDomain
import location.domain.RegistrationStatus

/**
 * Builds the domain registration from the response, copying area name and company UUID and turning
 * the status text into a RegistrationStatus with valueOf.
 */
fun CompanyRegistrationResponse.toCompanyRegistration() = CompanyRegistrationDomain(
    areaName = areaName,
    companyUUID = companyUUID,
    status = RegistrationStatus.valueOf(status)
)
