/*
 * Bottom sheet shown when a request fails, offering to retry it. newInstance maps the failing
 * Throwable to a Configuration of image, title and text resources, which onViewCreated binds into
 * the layout. The retry Subject is only passed along to the BasePresenter listener and is never
 * emitted on here. Tapping retry hands it to onRetry and closes the sheet, while cancelling hands
 * the subject and the throwable to onRetryCancelled instead.
 */
package com.prinelio.app.layers.presentation.components

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.BasePresenter
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.base.BaseBottomSheetWithViewBinding
import com.prinelio.datasource.remote.error.NoInternetConnectionError
import app.ui.binding.NetworkErrorBinding
import io.reactivex.subjects.Subject
import java.io.IOException

/**
 * Create only through newInstance and call setListener before showing. The lateinit fields are
 * assigned nowhere else: a dialog that the system rebuilds (a turn, a restored process) has none,
 * so it closes at once.
 */
class NetworkErrorDialog : BaseBottomSheetWithViewBinding<NetworkErrorBinding>() {

    private lateinit var listener: BasePresenter
    private lateinit var retrySubject: Subject<Boolean>
    private lateinit var throwable: Throwable
    private lateinit var configuration: Configuration

    /**
     * The listener is told before the base cancel handling; cancel fires only on a user cancel,
     * not on the dismiss() in onRetryClicked, so each path reports once.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener.onRetryCancelled(retrySubject, throwable)
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // configuration serves as the marker because newInstance sets it together with
        // retrySubject and throwable; returning here also leaves the retry button without a
        // listener.
        if (!::configuration.isInitialized) return dismiss()
        binding.errorImage.setImageResource(configuration.imageRes)
        binding.errorTitleText.setText(configuration.titleRes)
        binding.errorText.setText(configuration.textRes)
        binding.retryButton.setOnClickListener(::onRetryClicked)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> NetworkErrorBinding =
        NetworkErrorBinding::inflate

    fun setListener(listener: BasePresenter) {
        this.listener = listener
    }

    /**
     * The retry is reported first and the sheet is closed afterwards; this dismiss does not go
     * through onCancel.
     */
    private fun onRetryClicked(v: View) {
        listener.onRetry(retrySubject)
        dismiss()
    }

    /**
     * Value holder compared by its three resource ids, so two configurations built from the same
     * kind of error are equal.
     */
    class Configuration(
        val imageRes: Int,
        val titleRes: Int,
        val textRes: Int
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Configuration) return false

            if (imageRes != other.imageRes) return false
            if (titleRes != other.titleRes) return false
            return textRes == other.textRes
        }

        /**
         * Standard 31-multiplier combination, e.g. ids 1, 2, 3 give (1*31+2)*31+3 = 1026.
         */
        override fun hashCode(): Int {
            var result = imageRes
            result = 31 * result + titleRes
            result = 31 * result + textRes
            return result
        }

        override fun toString(): String {
            return "Configuration(img=$imageRes, title=$titleRes, text=$textRes)"
        }
    }

    companion object {

        // Connectivity failures get the offline art and texts, anything else the generic ones
        private fun toConfiguration(throwable: Throwable): Configuration {
            // Subclasses of IOException count as connectivity failures too; every other Throwable
            // gets the generic texts.
            return if (throwable is IOException || throwable is NoInternetConnectionError) {
                Configuration(
                    R.drawable.wifi_connection_error_vd,
                    R.string.msg_no_internet,
                    R.string.msg_check_connection
                )
            } else {
                Configuration(
                    R.drawable.warning_error_vd,
                    R.string.msg_something_error,
                    R.string.msg_try_again
                )
            }
        }

        /**
         * Fills every lateinit field except listener, which the caller still sets with
         * setListener.
         */
        fun newInstance(
            retrySubject: Subject<Boolean>, throwable: Throwable
        ): NetworkErrorDialog {
            val result = NetworkErrorDialog()
            result.retrySubject = retrySubject
            result.throwable = throwable
            result.configuration = toConfiguration(throwable)
            return result
        }
    }
}
