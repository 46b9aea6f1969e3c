/*
 * Epoxy model for a form with company name, HR email and HR mobile inputs. Each bind attaches a
 * text watcher to each input. After every edit, that watcher passes the field's whole text to the
 * matching callback, so the owner keeps the values. The owner sets the three error flags, and the
 * bind turns each flag into an error message under its field or clears it.
 */
package app.employer

import android.text.Editable
import android.text.TextWatcher
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.EmployerReferralFormBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass
abstract class CompanyInfoFormItem : ViewBindingEpoxyModel<EmployerReferralFormBinding>() {
    /**
     * This must be set before its field is edited. Each lateinit callback is read only when its
     * watcher fires, so an unset one throws at that moment.
     */
    @EpoxyAttribute
    lateinit var onCompanyNameChange: (String) -> Unit

    @EpoxyAttribute
    @get:JvmName("isCompanyNameError")
    var companyNameError: Boolean = false

    /**
     * Together with companyNameErrorArg2, these are the format arguments for
     * R.string.error_company_name, read only while companyNameError is true.
     */
    @EpoxyAttribute
    var companyNameErrorArg1: Int? = null

    @EpoxyAttribute
    var companyNameErrorArg2: Int? = null

    @EpoxyAttribute
    lateinit var onHrEmailChange: (String) -> Unit

    @EpoxyAttribute
    @get:JvmName("isHrEmailError")
    var hrEmailError: Boolean = false

    @EpoxyAttribute
    lateinit var onHrMobileNumberChange: (String) -> Unit

    @EpoxyAttribute
    @get:JvmName("isHrMobileError")
    var hrMobileError: Boolean = false

    override fun EmployerReferralFormBinding.onBindBinding() {
        binding.companyNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no ops
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no ops
            }

            override fun afterTextChanged(s: Editable?) {
                onCompanyNameChange(s.toString())
            }

        })
        binding.hrEmailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no ops
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no ops
            }

            override fun afterTextChanged(s: Editable?) {
                onHrEmailChange(s.toString())
            }

        })
        binding.hrMobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no ops
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no ops
            }

            override fun afterTextChanged(s: Editable?) {
                onHrMobileNumberChange(s.toString())
            }

        })

        // Assigning a null error removes any message set by an earlier bind, so a recycled view
        // shows only what the current flags say.
        binding.companyNameLayout.error = if (companyNameError) {
            binding.companyNameLayout.context.getString(
                R.string.error_company_name, companyNameErrorArg1, companyNameErrorArg2
            )
        } else {
            null
        }
        binding.hrEmailLayout.error =
            if (hrEmailError) binding.hrEmailLayout.context.getString(R.string.error_HR_email) else null
        binding.hrMobileLayout.error =
            if (hrMobileError) binding.hrMobileLayout.context.getString(R.string.error_HR_mobile_number) else null

    }

}
