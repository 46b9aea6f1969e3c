/*
 * Shows a dialog with a title, a message and two buttons, filled from string ids and callbacks
 * handed to create(). onCreateView inflates the binding, onStart sizes the window, and
 * onViewCreated sets the texts and button listeners; cancelling reports through the cancel
 * callback.
 */
package com.prinelio.app.layers.presentation.features.basket

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.prinelio.app.R
import app.ui.binding.DialogInfoTwoButtonsBinding
import app.util2.BranchUiHelper
import kotlin.math.roundToInt

/**
 * Two-button dialog whose text and actions come only from create(); an instance that the system
 * rebuilds (a turn, a restored process) keeps -1 ids and unset callbacks, so it closes at once.
 */
class TwoButtonDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, which the framework runs before onViewCreated, the only other
     * reader.
     */
    private lateinit var binding: DialogInfoTwoButtonsBinding
    /**
     * -1 means create() supplied no value; only titleResId is tested against it.
     */
    private var titleResId: Int = -1
    private var messageResId: Int = -1
    private var buttonOneTextResId: Int = -1
    private var buttonTwoTextResId: Int = -1
    private lateinit var onButtonOneClick: (DialogFragment) -> Unit
    private lateinit var onButtonTwoClick: (DialogFragment) -> Unit
    private lateinit var onDialogCancel: () -> Unit

    companion object {

        fun create(
            @StringRes titleResId: Int,
            @StringRes messageResId: Int,
            @StringRes buttonOneTextResId: Int,
            @StringRes buttonTwoTextResId: Int,
            onButtonOneClick: (DialogFragment) -> Unit,
            onButtonTwoClick: (DialogFragment) -> Unit,
            onDialogCancel: () -> Unit,
        ): TwoButtonDialogFragment {
            return TwoButtonDialogFragment().apply {
                this.titleResId = titleResId
                this.messageResId = messageResId
                this.buttonOneTextResId = buttonOneTextResId
                this.buttonTwoTextResId = buttonTwoTextResId
                this.onButtonOneClick = onButtonOneClick
                this.onButtonTwoClick = onButtonTwoClick
                this.onDialogCancel = onDialogCancel
            }
        }
    }

    /**
     * Runs when the dialog is cancelled, such as by back press or an outside tap; the callback
     * fires before the framework's own cancel handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        onDialogCancel()
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInfoTwoButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sizing waits until the dialog window exists; on a 1080 px wide screen the width becomes 972
     * px while the height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        // Dialog takes 90% of the screen width
        dialog?.window?.setLayout(
            (BranchUiHelper.getScreenWidth(requireContext()) * 0.9).roundToInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background lets only the inflated layout draw the dialog's shape.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismiss() returns Unit, so this ends setup without filling any text.
        if (titleResId == -1) return dismiss()

        binding.tvTitle.text = getString(titleResId)
        binding.tvDescription.text = getString(messageResId)
        binding.btnOne.text = getString(buttonOneTextResId)
        binding.btnTwo.text = getString(buttonTwoTextResId)
        // Buttons never dismiss by themselves; each callback gets this fragment so it can decide
        // to.
        binding.btnOne.setOnClickListener { onButtonOneClick(this) }
        binding.btnTwo.setOnClickListener { onButtonTwoClick(this) }
    }
}
