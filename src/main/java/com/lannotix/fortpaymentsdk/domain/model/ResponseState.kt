/*
 * Models a result as a success with an item, a failure with an SdkResponse, or loading. Nothing
 * with out T lets Failure and Loading fit any ResponseState<T>.
 */
package com.lannotix.fortpaymentsdk.domain.model

sealed class ResponseState<out T> {
    data class Success<out T>(val item: T) : ResponseState<T>()
    data class Failure(val response: SdkResponse) : ResponseState<Nothing>()
    object Loading : ResponseState<Nothing>()
}
