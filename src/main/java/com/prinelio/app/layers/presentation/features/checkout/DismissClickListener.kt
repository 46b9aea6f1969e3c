/*
 * Single shared dialog listener that dismisses the dialog, whichever button was pressed.
 */
package com.prinelio.app.layers.presentation.features.checkout

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
