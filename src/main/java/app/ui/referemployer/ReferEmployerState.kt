/*
 * Holds the refer-employer form's Mavericks state: the entered company and HR contact fields,
 * their error flags, the company name's length bounds, the screen texts and the submit request's
 * Async result, which starts Uninitialized.
 */
package app.ui.referemployer

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ReferEmployerState(
    val companyName: String? = null,
    val hrEmail: String? = null,
    val hrMobileNumber: String? = null,
    val showCompanyNameError: Boolean = false,
    val showHrEmailError: Boolean = false,
    val showHrMobileNumberError: Boolean = false,
    val companyNameMinCharacters: Int = 0,
    val companyNameMaxCharacters: Int = 0,
    val screenHeader: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val referEmployerResponse: Async<Unit> = Uninitialized
) : MavericksState {
    /**
     * Empty input becomes null, so "" and null both read as absent; the Input getters below keep
     * "".
     */
    val validHrEmail: String? get() = if (hrEmail.isNullOrEmpty()) null else hrEmail
    val validHrMobileNumber: String? get() = if (hrMobileNumber.isNullOrEmpty()) null else hrMobileNumber

    val hrEmailInput: String? get() = hrEmail

    val hrMobileNumberInput: String? get() = hrMobileNumber
}
