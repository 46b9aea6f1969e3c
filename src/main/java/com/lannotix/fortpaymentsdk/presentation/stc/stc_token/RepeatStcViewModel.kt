/*
 * Runs two wallet requests, a customer-account lookup and an OTP generation, and turns their
 * results into ResponseState values for observers. Each public method builds an SDK request from
 * the FortRequest through CreatorHandler, adds its own fields to the request map, runs the
 * matching use case and emits every Result it receives into its own private holder. Outside code
 * reads each holder through the public val paired with it. Subscriptions from both methods are
 * handed to the shared disposable field, while the two result streams stay separate.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.stc_token

import android.content.Context

import androidx.lifecycle.r0_2
import androidx.lifecycle.s0_2

import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GenerateOtpUseCase
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GetCustomerAccountUseCase
import com.lannotix.fortpaymentsdk.handlers.CreatorHandler

import kotlinx.coroutines.flow.c0_2
import kotlinx.coroutines.flow.h_2

import vs.a_2

import ws.b_2

class RepeatStcViewModel(
    private val getCustomerAccountUseCase: GetCustomerAccountUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase
) : r0_2() {

    /**
     * Holds the subscriptions handed over at the end of both request methods.
     */
    private var disposable: b_2 = b_2()

    /**
     * Only this class emits customer-account states here; outside code reads them through
     * resultGetCustomer.
     */
    private val _resultGetCustomer = c0_2.b<ResponseState<SdkResponse>>()
    val resultGetCustomer = h_2.a(_resultGetCustomer)

    /**
     * Only generateOtp emits here; outside code reads the OTP states through generateOtpResult.
     */
    private val _generateOtpResult = c0_2.b<ResponseState<SdkResponse>>()
    val generateOtpResult = h_2.a(_generateOtpResult)


    fun generateOtp(
        context: Context,
        fortRequest: FortRequest,
        mobileNumber: String
    ) {
        val request = CreatorHandler.createSdkRequest(context, fortRequest)
        // The number passed in by the caller is sent under phone_number, added after
        // createSdkRequest has built the rest of the request.
        request.requestMap["phone_number"] = mobileNumber
        // executed on a background scheduler, results delivered on the main thread
        val source =
            generateOtpUseCase.execute(request).p0(ut.a_2.c()).W(a_2.a())
        val subscription = source.k0 { result ->
            cx.h_2.d(s0_2.a(this)) {
                when (result) {
                    is Result.Success -> {
                        // A Success result only means a response arrived; isSuccess on that
                        // response decides whether observers get Success or a Failure carrying the
                        // same response.
                        if (result.response.isSuccess()) {
                            _generateOtpResult.emit(ResponseState.Success(result.response))
                        } else {
                            _generateOtpResult.emit(ResponseState.Failure(result.response))
                        }
                    }
                    is Result.Failure -> {
                        // A thrown error has no SdkResponse, so one is built from the throwable
                        // and the original FortRequest, giving observers the same Failure shape as
                        // a rejected response.
                        val sdkResponse = CreatorHandler.convertThrowableToSdkResponse(
                            context,
                            result.throwable,
                            fortRequest
                        )
                        _generateOtpResult.emit(ResponseState.Failure(sdkResponse))
                    }
                    Result.Loading -> {
                        // Loading is forwarded as a state with no payload.
                        _generateOtpResult.emit(ResponseState.Loading)
                    }
                }
            }
        }
        // Passes this subscription together with the disposable field, as getCustomAccount does
        // with its own.
        tt.a_2.a(subscription, disposable)
    }

    fun getCustomAccount(
        context: Context,
        fortRequest: FortRequest
    ) {
        val request = CreatorHandler.createSdkRequest(context, fortRequest)
        // These two entries mark the call as an account lookup for the STCPAY wallet and are set
        // after createSdkRequest has built the base request.
        request.requestMap["service_command"] =
            "GET_CUSTOMER_ACCOUNTS"
        request.requestMap["digital_wallet"] =
            "STCPAY"
        val source = getCustomerAccountUseCase.execute(request)
            .p0(ut.a_2.c())
            .W(a_2.a())
        val subscription = source.k0 { result ->
            cx.h_2.d(s0_2.a(this)) {
                // Same mapping as generateOtp, except every state goes to _resultGetCustomer.
                when (result) {
                    is Result.Success -> {
                        if (result.response.isSuccess()) {
                            _resultGetCustomer.emit(ResponseState.Success(result.response))
                        } else {
                            _resultGetCustomer.emit(ResponseState.Failure(result.response))
                        }
                    }
                    is Result.Failure -> {
                        val sdkResponse = CreatorHandler.convertThrowableToSdkResponse(
                            context,
                            result.throwable,
                            fortRequest
                        )
                        _resultGetCustomer.emit(ResponseState.Failure(sdkResponse))
                    }
                    Result.Loading -> {
                        _resultGetCustomer.emit(ResponseState.Loading)
                    }
                }
            }
        }
        tt.a_2.a(subscription, disposable)
    }
}
