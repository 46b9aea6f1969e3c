/*
 * Shows a dismissable dialog with a title and description taken from its arguments. newInstance
 * stores the args in the fragment's arguments bundle under a fixed key. onCreateView reads them
 * back, inflates the layout, fills the texts and wires the close button to dismiss.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogInfoBinding

class InfoDialog : DialogFragment() {

    companion object Factory {
        fun newInstance(args: CommonInfoDialogArgs): InfoDialog {
            return InfoDialog().also {
                it.arguments = Bundle().apply {
                    putParcelable("arg_common_info", args)
                }
            }
        }
    }

    private lateinit var binding: DialogInfoBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Without a value under this key, the elvis branch throws, so the dialog has to be created
        // through newInstance.
        arguments?.getParcelable<CommonInfoDialogArgs>("arg_common_info")?.also {
            binding = DialogInfoBinding.inflate(layoutInflater, container, false)

            binding.apply {
                tvInfoTitle.text = it.title
                tvInfoDescription.text = it.description

                btnClose.setOnClickListener(::onCloseClicked)

            }
            // Clears the default window background so that only the inflated layout's own drawing
            // is visible.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return binding.root
        } ?: throw IllegalArgumentException("must pass valid arguments")
    }



    private fun onCloseClicked(v: View) {
        dismiss()
    }
}
