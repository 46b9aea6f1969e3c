package com.lannotix.fortpaymentsdk.presentation.threeds

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.ThreeDsRequest
import com.lannotix.fortpaymentsdk.domain.usecase.UseCase
import cs.Observable
import ct.Schedulers
import es.AndroidSchedulers

/**
 * Verification step
 */
class ThreeDsViewModel(
    private val useCase: UseCase<ThreeDsRequest, Observable<Result>>,
) : ViewModel() {
    private val _showWebView: MutableLiveData<Unit> = MutableLiveData()
    private val _errorHappened: MutableLiveData<Unit> = MutableLiveData()
    private val _result: MutableLiveData<Result> = MutableLiveData()
    var sdkToken: String? = ""

    /**
     * Fires if error happened while loading web page
     */
    val errorHappened: LiveData<Unit> = _errorHappened

    /**
     * Fires with the outcome of the 3ds completion, success or failure
     */
    val result: LiveData<Result> = _result

    /**
     * Fires to show web view when the loaded url is not the validation url
     */
    val showWebView: LiveData<Unit> = _showWebView

    /**
     * Start the last step of 3ds process which is
     * the validation step, through the use case
     */
    private fun callCompleteSdkFlow(request: ThreeDsRequest) {
        // Results are set on the main thread, since LiveData.value may only be assigned there.
        useCase.execute(request)
            .subscribeOn(Schedulers.c())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _result.value = it
            }, {
                // Errors are delivered as Result.Failure, so observers of result see both outcomes
                // on one stream.
                _result.value = Result.Failure(it)
            })
    }

    /**
     * Checks [url] if it contains call url, which is the
     * keyword to start validation step
     */
    fun checkResponseIfExist(url: String) {
        // Same marker as checkUrlNotContainsThreeDs, so a url either starts validation here or
        // shows the web view there, never both.
        if (url.contains("/FortAPI/sdk/process3DsMobile")) {
            // A missing response_token, or a null sdkToken, becomes an empty string instead of
            // skipping the request.
            val responseToken = Uri.parse(url).getQueryParameter(RESPONSE_TOKEN)
            callCompleteSdkFlow(ThreeDsRequest(sdkToken ?: "", responseToken ?: ""))
        }
    }

    /**
     * Checks [url] if it doesn't contains call url, which is the
     * keyword to start validation step, and show 3ds web page
     */
    fun checkUrlNotContainsThreeDs(url: String) {
        if (url.contains("/FortAPI/sdk/process3DsMobile").not()) {
            _showWebView.value = Unit
        }
    }

    /**
     * Check with specific error codes,
     * if this error code exist,
     * it should fire errorHappened value
     */
    fun validateErrorCode(errorCode: Int) {
        // Only these codes fire errorHappened; any other code is ignored.
        when (errorCode) {
            -8, -12, -6, -7, -2 -> {
                _errorHappened.value = Unit
            }
        }
    }

    companion object {
        private const val RESPONSE_TOKEN = "response_token"
    }

}
