/*
 * Forwards an employer referral to the repository unchanged; the HR email and mobile number are
 * each optional.
 */
package app.domain.employer

import io.reactivex.Completable
import employer.api.EmployerApi

class ReferEmployerUseCase(
    private val repository: EmployerApi
) {

    /**
     * Being an operator lets callers write referEmployer(name, email, mobile) directly.
     */
    operator fun invoke(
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
