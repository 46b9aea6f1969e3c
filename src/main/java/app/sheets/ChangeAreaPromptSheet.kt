package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ChangeAreaPromptSheetLayoutBinding
import com.prinelio.app.R

class ChangeAreaPromptSheet : BaseCommentsFragment<ChangeAreaPromptSheetLayoutBinding>() {

    /**
     * setListener must be called before the change button is clicked, or the lateinit access
     * throws.
     */
    private lateinit var listener: AreaChangeListener
    /**
     * Stays empty unless setTargetedCityName is called before onViewCreated, since the text is
     * filled only there.
     */
    private var targetedCityName: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnChangeArea.setOnClickListener {
            listener.onAreaChangeConfirmed()
            X7()
        }
        viewBinding.btnCancel.setOnClickListener { X7() }
        // label_change_area is a format string, and the city name fills its placeholder.
        viewBinding.tvDesc.text = getString(
            R.string.label_change_area
        ).format(targetedCityName)
    }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChangeAreaPromptSheetLayoutBinding
        get() = ChangeAreaPromptSheetLayoutBinding::inflate

    fun setListener(listener: AreaChangeListener) {
        this.listener = listener
    }

    fun setTargetedCityName(targetedCityName: String) {
        this.targetedCityName = targetedCityName
    }

    interface AreaChangeListener {
        fun onAreaChangeConfirmed()
    }
}
