/*
 * Shows a list of phone numbers and passes the one the user picks to a caller lambda, through that
 * row's text-change event. The companion copies the numbers into an ArrayList in the arguments,
 * keeps the lambda on the instance and shows the sheet. onViewCreated then builds one row model
 * for each stored number.
 */
package app.obbetix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.PhoneNumbersSheetBinding
import com.prinelio.app.epoxy.restaurantPhoneNumber

internal class PhoneNumbersSheet : HiltBaseListFragment<PhoneNumbersSheetBinding>() {

    companion object Builder {
        @JvmStatic
        fun show(
            fragmentManger: FragmentManager,
            phoneNumbers: List<String>,
            onCall: (String) -> Unit
        ) = newInstance(phoneNumbers, onCall).run {
            show(fragmentManger, Builder::class.java.simpleName)
        }

        private fun newInstance(
            phoneNumbers: List<String>,
            onCall: (String) -> Unit
        ) = PhoneNumbersSheet().apply {
            Bundle().apply {
                // A Bundle stores string lists only as ArrayList, so the incoming List is copied.
                putStringArrayList("PHONE_NUMBER_EXTRA", ArrayList(phoneNumbers))
                arguments = this
            }
            this.onCall = onCall
        }

    }

    private val phoneNumbersLazy: ArrayList<String> by lazy {
        // Missing arguments give an empty list, so no rows are built and nothing fails.
        arguments?.getStringArrayList("PHONE_NUMBER_EXTRA") ?: arrayListOf()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PhoneNumbersSheetBinding
        get() = PhoneNumbersSheetBinding::inflate

    private lateinit var onCall: (String) -> Unit
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.recyclerView.withModels {
            phoneNumbersLazy.forEach {
                restaurantPhoneNumber {
                    // The number serves as both the model id and the row hint.
                    id(it)
                    hint(it)
                    // Picking a number leaves the sheet open, and the callback is skipped if a
                    // recreated sheet never received it.
                    onTextChange { number ->
                        if (this@PhoneNumbersSheet::onCall.isInitialized) this@PhoneNumbersSheet.onCall(number)
                    }
                }
            }
        }
    }
}
