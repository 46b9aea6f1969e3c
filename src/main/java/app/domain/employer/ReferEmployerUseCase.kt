package app.domain.employer

import cs.Completable
import employer.api.EmployerApi

class ReferEmployerUseCase(
    private val repository: EmployerApi
) {

    /**
     * HR email and mobile may be null; nothing here requires either one.
     */
    fun referEmployer(
        companyName: String,
        hrEmail: String?,
        hrMobileNumber: String?
    ): Completable {
        return repository.referEmployer(
            companyName,
            hrEmail,
            hrMobileNumber
        )
    }
}
