package app.ui.referemployer

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ReferEmployerState(
    val screenHeader: String = "",
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val companyName: String? = null,
    val hrEmail: String? = null,
    val hrMobileNumber: String? = null,
    val companyNameMinCharacters: Int = 0,
    val companyNameMaxCharacters: Int = Int.MAX_VALUE,
    val showCompanyNameError: Boolean = false,
    val showHrEmailError: Boolean = false,
    val showHrMobileNumberError: Boolean = false,
    val referEmployerResponse: Async<Unit> = Uninitialized,
) : MavericksState {

    val hrEmailInput: String? get() = hrEmail

    val hrMobileNumberInput: String? get() = hrMobileNumber

    /** What submit sends once the form is valid: an empty contact is sent as empty text. */
    val validHrEmail: String get() = hrEmail.orEmpty()

    val validHrMobileNumber: String get() = hrMobileNumber.orEmpty()
}
