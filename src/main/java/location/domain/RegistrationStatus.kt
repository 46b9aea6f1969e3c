package location.domain

/**
 * Three registration outcomes, each holding a private status string that matches its constant
 * name.
 */
enum class RegistrationStatus(private val status: String) {
    NORMAL_SUCCESS("NORMAL_SUCCESS"),
    USER_ALREADY_REGISTERED_TO_COMPANY("USER_ALREADY_REGISTERED_TO_COMPANY"),
    AREA_DOES_NOT_SUPPORT_VALUE_MEALS("AREA_DOES_NOT_SUPPORT_VALUE_MEALS")
}
