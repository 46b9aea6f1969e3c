/*
 * Runs the refer-an-employer form. Setters write each field into ReferEmployerState and clear the
 * related error flags. setFieldRules loads the screen texts and the company-name length bounds.
 * submit validates the current snapshot: a valid form sends the referral through the use case on
 * the io scheduler and stores its Async result in referEmployerResponse. An invalid form only
 * raises per-field error flags. Because the length bounds live in state, setFieldRules should run
 * before submit.
 */
package employer.refer

import app.domain.employer.ReferEmployerUseCase
import app.schedulers.SchedulerProvider
import app.ui.referemployer.ReferEmployerState
import app.validation.isEmail
import app.validation.isPhoneNumber
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory

class ReferEmployerViewModel(
    initialState: ReferEmployerState,
    private val lazySchedulers: SchedulerProvider,
    private val referEmployerUseCase: ReferEmployerUseCase
) : BaseMvRxViewModel<ReferEmployerState>(initialState) {

    /**
     * Checks presence only, not format: a company name plus at least one non-empty contact is
     * enough, e.g. ("Acme", "x", null) returns true.
     */
    fun isFormFilled(
        companyName: String?,
        hrEmail: String?,
        hrMobileNumber: String?,
    ): Boolean {
        return (!companyName.isNullOrEmpty() &&
                (!hrMobileNumber.isNullOrEmpty() || !hrEmail.isNullOrEmpty()))
    }

    
    //region validation
    private fun isCompanyNameValid(
        companyName: String?,
        companyNameMinCharacters: Int,
        companyNameMaxCharacters: Int
    ): Boolean = companyName?.length in companyNameMinCharacters..companyNameMaxCharacters

    /**
     * A null email counts as invalid rather than throwing.
     */
    private fun isValidEmail(hrEmail: String?): Boolean =
        hrEmail?.isEmail() ?: false

    private fun isValidPhone(hrMobileNumber: String?): Boolean =
        hrMobileNumber?.isPhoneNumber() ?: false

    /**
     * Passes when the name length is in range and neither contact check fails. For example, an
     * empty email with a valid phone passes, since an empty email is only flagged when the phone
     * is empty too.
     */
    private fun validateAll(
        companyName: String?,
        companyNameMinCharacters: Int,
        companyNameMaxCharacters: Int,
        hrEmail: String?,
        hrMobileNumber: String?
    ): Boolean = isCompanyNameValid(companyName, companyNameMinCharacters, companyNameMaxCharacters)
            && !isHrEmailInvalidCase(hrEmail, hrMobileNumber)
            && !isHrPhoneInvalidCase(hrEmail, hrMobileNumber)

    /**
     * If there is no hrMobileNumber entered, then validate the hrEmail at least
     */
    private fun isHrEmailInvalidCase(
        hrEmail: String?,
        hrMobileNumber: String?
    ): Boolean =
        if (hrEmail.isNullOrEmpty()) hrMobileNumber.isNullOrEmpty() else !isValidEmail(hrEmail)

    /**
     * Mirrors the email check: an empty phone fails only if the email is also empty, so both empty
     * raise both errors, while a non-empty phone is checked by format.
     */
    private fun isHrPhoneInvalidCase(
        hrEmail: String?,
        hrMobileNumber: String?
    ): Boolean =
        if (hrMobileNumber.isNullOrEmpty()) hrEmail.isNullOrEmpty() else !isValidPhone(
            hrMobileNumber
        )

    //endregion

    fun submit() {
        withState { state ->
            if (validateAll(
                    state.companyName,
                    state.companyNameMinCharacters,
                    state.companyNameMaxCharacters,
                    state.hrEmail,
                    state.hrMobileNumber
                )
            ) {
                // The !! holds because a null name has a null length, which is never in the range,
                // so validateAll would have failed. The state's validHrEmail and
                // validHrMobileNumber are sent instead of the raw fields.
                sendReferral(state.companyName!!, state.validHrEmail, state.validHrMobileNumber)
            } else {
                // Each flag repeats the same checks as validateAll, so exactly the failing fields
                // are marked; the copy reads fields from the setState receiver.
                setState {
                    copy(
                        showCompanyNameError = !isCompanyNameValid(
                            companyName,
                            companyNameMinCharacters,
                            companyNameMaxCharacters
                        ),
                        showHrEmailError = isHrEmailInvalidCase(hrEmail, hrMobileNumber),
                        showHrMobileNumberError = isHrPhoneInvalidCase(hrEmail, hrMobileNumber)
                    )
                }
            }
        }
    }

    /**
     * Editing the name clears only the name error; contact errors stay as they were.
     */
    fun setCompanyName(companyName: String) {
        setState { copy(companyName = companyName, showCompanyNameError = false) }
    }

    /**
     * Editing either contact clears both contact errors, because each contact's error depends on
     * both fields.
     */
    fun setHrEmail(hrEmail: String) {
        setState { copy(hrEmail = hrEmail, showHrEmailError = false, showHrMobileNumberError = false) }
    }

    fun setHrPhone(hrMobileNumber: String) {
        setState { copy(hrMobileNumber = hrMobileNumber, showHrEmailError = false, showHrMobileNumberError = false) }
    }

    /**
     * The min and max stored here are the inclusive bounds isCompanyNameValid checks, e.g. 2..50
     * accepts "Ab" but not "A".
     */
    fun setFieldRules(
        screenHeader: String,
        title: String,
        description: String,
        imageUrl: String,
        companyNameMinCharacters: Int,
        companyNameMaxCharacters: Int
    ) {
        setState {
            copy(
                companyNameMinCharacters = companyNameMinCharacters,
                companyNameMaxCharacters = companyNameMaxCharacters,
                screenHeader = screenHeader,
                title = title,
                description = description,
                imageUrl = imageUrl
            )
        }
    }

    private fun sendReferral(
        companyName: String,
        hrEmail: String?,
        hrMobileNumber: String?
    ) {
        // execute stores Loading, then Success or Fail, in referEmployerResponse.
        referEmployerUseCase(
            companyName,
            hrEmail,
            hrMobileNumber
        ).subscribeOn(lazySchedulers.io())
            .execute { copy(referEmployerResponse = it) }
    }


    companion object :
        MavericksViewModelFactory<ReferEmployerViewModel, ReferEmployerState> by HiltMavericksViewModelFactory(
            ReferEmployerViewModel::class.java
        )

}
