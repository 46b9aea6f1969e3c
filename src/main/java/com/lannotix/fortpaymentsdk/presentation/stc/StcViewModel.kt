/*
 * Relays transaction results from the STC screens to StcActivity through a shared flow, and tells
 * whether a merchant request is a repeat payment.
 */
package com.lannotix.fortpaymentsdk.presentation.stc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class StcViewModel : ViewModel() {

    /**
     * With no replay, any result emitted while nothing is collecting is dropped.
     */
    private val _transactionResult = MutableSharedFlow<ResponseState<SdkResponse>>()
    val transactionResult = _transactionResult.asSharedFlow()


    fun isMerchantRequestContainsTokenName(merchantRequest: FortRequest?): Boolean {
        // A null request or map gives false, as does a map without a "token_name" key.
        return merchantRequest?.requestMap?.containsKey("token_name") == true
    }


    fun setTransactionResult(it: ResponseState<SdkResponse?>) {
        viewModelScope.launch {
            _transactionResult.emit(it as ResponseState<SdkResponse>)
        }
    }


}
