/*
 * Builds an STC Pay OTP request from the merchant's FortRequest and the entered phone number, runs
 * it through the use case on an IO thread, and republishes each result on a shared flow as a
 * ResponseState. The flow has no replay, so any state emitted while nothing is collecting is lost.
 * Phone number checks run separately and report their outcome both as a return value and through a
 * one-shot LiveData. Each request subscription is collected in one CompositeDisposable.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lannotix.fortpaymentsdk.constants.Constants
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GenerateOtpUseCase
import com.lannotix.fortpaymentsdk.handlers.CreatorHandler
import com.lannotix.fortpaymentsdk.utils.SingleLiveEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class StcGenerateOtpViewModel(private val generateOtpUseCase: GenerateOtpUseCase) :
    ViewModel() {

    /**
     * Holds the subscription from each generateOtp call; a new one is added per call.
     */
    private var disposable = CompositeDisposable()

    private val _validateMobileNumberResult = SingleLiveEvent<Boolean>()
    val validateMobileNumberResult: LiveData<Boolean> = _validateMobileNumberResult

    private val _generateOtpResult = MutableSharedFlow<ResponseState<SdkResponse>>()
    val generateOtpResult: SharedFlow<ResponseState<SdkResponse>> =
        _generateOtpResult.asSharedFlow()

    /**
     * The wallet-specific keys are written after the base request is created, so they replace any
     * entries of the same name from it.
     */
    fun generateOtp(context: Context, fortRequest: FortRequest, mobileNumber: String) {
        val request = CreatorHandler.createSdkRequest(context, fortRequest)
        request.requestMap["phone_number"] = mobileNumber
        request.requestMap["service_command"] = "GENERATE_OTP"
        request.requestMap["digital_wallet"] = "STCPAY"
        val fields = listOf(
            "service_command",
            "digital_wallet",
            "phone_number",
            "merchant_reference",
            "amount",
            "currency",
            "language",
            "sdk_token"
        )
        // Keep only the fields the generate OTP request accepts
        request.requestMap = request.requestMap.filterKeys {
            // Keys outside the list are dropped, but none are added; a listed key the base map
            // lacks, such as amount, is simply absent from the sent request.
            fields.contains(it)
        }

        // The use case runs on the IO scheduler, and results are delivered on the main thread.
        generateOtpUseCase.execute(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                viewModelScope.launch {
                    // Handled inside a coroutine because emitting to the shared flow is a
                    // suspending call.
                    when (result) {
                        is Result.Failure -> {
                            val errorResponse =
                                CreatorHandler.convertThrowableToSdkResponse(
                                    context,
                                    result.throwable,
                                    fortRequest
                                )
                            val state = ResponseState.Failure(errorResponse)
                            _generateOtpResult.emit(state)
                        }
                        Result.Loading -> {
                            val state = ResponseState.Loading
                            _generateOtpResult.emit(state)
                        }
                        is Result.Success -> {
                            // A response that arrives but is not successful is still reported as
                            // Failure, so the collector sees the same state type for transport
                            // errors and rejected requests.
                            if (result.response.isSuccess()) {
                                val state = ResponseState.Success(result.response)
                                _generateOtpResult.emit(state)
                            } else {
                                val state = ResponseState.Failure(result.response)
                                _generateOtpResult.emit(state)
                            }
                        }
                    }
                }
            }.addTo(disposable)
    }

    fun validateMobileNumber(mobileNumber: String): Boolean {
        val saudiNumbersRegex = Constants.EXTRAS.SAUDI_NUMBERS_REGEX
        val result = saudiNumbersRegex.matches(mobileNumber)
        // postValue hands the result to the main thread, so this may be called from any thread;
        // observers get it once, while the caller reads it right away from the return value.
        _validateMobileNumberResult.postValue(result)
        return result
    }
}
