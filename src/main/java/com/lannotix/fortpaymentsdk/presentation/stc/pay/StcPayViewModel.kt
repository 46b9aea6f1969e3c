/*
 * Builds an STC Pay wallet purchase from a FortRequest plus the user's mobile number and OTP, and
 * runs it through the purchase use case. The result is republished as a ResponseState on a shared
 * flow that the UI collects. The use case is subscribed on an IO thread and observed on the main
 * thread. Each result is emitted from a viewModelScope coroutine because emit suspends, and the Rx
 * subscription is added to the CompositeDisposable.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.pay

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.usecase.stc.StcPurchaseUseCase
import com.lannotix.fortpaymentsdk.handlers.CreatorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class StcPayViewModel(
    private val purchaseUseCase: StcPurchaseUseCase
) : ViewModel() {

    private var disposable = CompositeDisposable()

    /**
     * With no replay or extra buffer, values emitted while no collector is active are dropped, so
     * the UI must collect before calling purchase.
     */
    private val _purchaseResult = MutableSharedFlow<ResponseState<SdkResponse>>()
    val purchaseResult: SharedFlow<ResponseState<SdkResponse>> = _purchaseResult.asSharedFlow()

    fun isOtpValid(otp: String): Boolean {
        // Only the length is checked: "1234" passes and "123" fails.
        return otp.length == 4
    }

    fun purchase(context: Context, fortRequest: FortRequest, mobileNumber: String, otp: String) {
        val request = CreatorHandler.createSdkRequest(context, fortRequest)

        request.apply {
            // Setting these keys after the request is created overwrites any same-named entries it
            // already holds.
            requestMap["phone_number"] = mobileNumber
            requestMap["otp"] = otp
            requestMap["command"] = "PURCHASE"
            requestMap["digital_wallet"] = "STCPAY"

            // The service command is dropped from the purchase request
            requestMap = this.requestMap.filterNot { entry ->
                listOf("service_command").contains(entry.key)
            }
        }

        // Work runs on the IO scheduler and results arrive on the main thread before being
        // emitted.
        purchaseUseCase.execute(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                viewModelScope.launch {
                    when (result) {
                        is Result.Success -> {
                            // A transport-level success can still carry a declined response, so
                            // isSuccess decides between Success and Failure.
                            if (result.response.isSuccess) {
                                _purchaseResult.emit(
                                    ResponseState.Success(data = result.response)
                                )
                            } else {
                                _purchaseResult.emit(
                                    ResponseState.Failure(data = result.response)
                                )
                            }
                        }

                        is Result.Failure -> {
                            // The throwable is turned into an SdkResponse, so collectors receive
                            // the same data type on every failure path.
                            _purchaseResult.emit(
                                ResponseState.Failure(
                                    data = CreatorHandler.convertThrowableToSdkResponse(
                                        context,
                                        result.throwable,
                                        fortRequest
                                    )
                                )
                            )
                        }

                        is Result.Loading -> {
                            _purchaseResult.emit(ResponseState.Loading)
                        }
                    }
                }
            }.addTo(disposable)
    }
}
