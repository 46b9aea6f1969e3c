/*
 * Represents a failed gateway payment. The constructor keeps the gateway fields and an error code.
 * failureReason maps that code to a PaymentFailureReason through fixed code lists, and message
 * returns the gateway fields serialized to JSON by Moshi. Both derived values are lazy, so the
 * lookup and the serialization each run once, on first access, and are then cached for the
 * exception's lifetime.
 */
package app.errors

import app.config.source.MoshiProvider
import com.prinelio.datasource.remote.model.online_payment.PaymentErrorData

class PaymentException(
    private val merchant_reference: String = "",
    private val fort_id: String = "",
    private val response_code: String? = null,
    private val response_message: String? = null,
    val error: String
) : Throwable() {

    /**
     * Error-only form: the gateway fields default to empty strings and nulls, so message still
     * serializes a PaymentErrorData built from those defaults.
     */
    constructor(error: String) : this("", "", null, null, error)

    enum class PaymentFailureReason {
        CC_NOT_SUPPORTED,
        BANK_REJECTED_TRANSACTION,
        INSUFFICIENT_FUNDS,
        TRANSACTION_FAILED,
        INVALID_CC_INFO,
        RESPONSE_TIMEOUT,
        CC_EXPIRED,
        FRAUD_DETECTED,
        DEBIT_CARD,
        AUTHENTICATION_FAILED
    }


    private val errorDetails: String
            by lazy {
                MoshiProvider.createMoshi()
                    .adapter(PaymentErrorData::class.java)
                    .toJson(
                        PaymentErrorData(
                            merchant_reference, fort_id, response_code,
                            response_message
                        )
                    )
            }

    /**
     * Codes match error only by exact string equality, so "3" does not match "003". The lists
     * share no code, so at most one branch of failureReason can apply.
     */
    private val notSupportedCodes = listOf("003", "014", "039")
    private val bankRejectedCodes = listOf("666")
    private val insufficientFundsCodes = listOf("029")
    private val transactionFailedCodes = listOf("074", "075")
    private val invalidCardCodes = listOf("016")
    private val cardExpiredCodes = listOf("012")
    private val fraudDetectedCodes = listOf("079")
    private val authenticationFailedCodes = listOf("030")

    // Maps the gateway response code to a failure reason; unknown codes count as a timeout.
    val failureReason by lazy {
        // For example, error "075" misses the first three lists and is found in
        // transactionFailedCodes, giving TRANSACTION_FAILED. Error "999" is in no list and falls
        // to RESPONSE_TIMEOUT.
        when {
            notSupportedCodes.contains(error) -> PaymentFailureReason.CC_NOT_SUPPORTED
            bankRejectedCodes.contains(error) -> PaymentFailureReason.BANK_REJECTED_TRANSACTION
            insufficientFundsCodes.contains(error) -> PaymentFailureReason.INSUFFICIENT_FUNDS
            transactionFailedCodes.contains(error) -> PaymentFailureReason.TRANSACTION_FAILED
            invalidCardCodes.contains(error) -> PaymentFailureReason.INVALID_CC_INFO
            cardExpiredCodes.contains(error) -> PaymentFailureReason.CC_EXPIRED
            fraudDetectedCodes.contains(error) -> PaymentFailureReason.FRAUD_DETECTED
            authenticationFailedCodes.contains(error) -> PaymentFailureReason.AUTHENTICATION_FAILED
            else -> PaymentFailureReason.RESPONSE_TIMEOUT
        }
    }

    /**
     * Replaces Throwable's message, so anything that reads message gets the JSON of the gateway
     * fields rather than the error code.
     */
    override val message: String
        get() = errorDetails

}
