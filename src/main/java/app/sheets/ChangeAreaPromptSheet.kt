/*
 * Asks whether to change area to a given city. It calls the listener and closes when confirmed,
 * and simply closes on cancel.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ChangeAreaPromptBinding
import com.prinelio.app.R

class ChangeAreaPromptSheet : BaseCommentsFragment<ChangeAreaPromptBinding>() {

    /**
     * Must be set through setListener before the change-area button is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener
    /**
     * The name is read only in onViewCreated, so setTargetedCityName must be called before the
     * view is created. Like the listener, it is held only in a field and is lost if the fragment
     * is recreated.
     */
    private var targetedCityName: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnChangeArea.setOnClickListener {
            // The listener runs before dismiss, so it acts while the sheet is still attached.
            listener.onChangeAreaClicked()
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        // The city name fills the format placeholder in the label_change_area string.
        binding.tvDesc.text = getString(
            R.string.label_change_area
        ).format(targetedCityName)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChangeAreaPromptBinding
        get() = ChangeAreaPromptBinding::inflate

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setTargetedCityName(targetedCityName: String) {
        this.targetedCityName = targetedCityName
    }

    interface Listener {
        fun onChangeAreaClicked()
    }
}
