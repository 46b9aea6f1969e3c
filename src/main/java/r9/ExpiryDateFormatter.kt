/*
 * Cleans and auto-formats an MM/yy expiry entry as the user types. filterInput strips disallowed
 * characters from the Editable in place. formatExpiryDate then adds a leading zero or the slash,
 * or shortens the text after a deletion, by comparing the current text with the previous one.
 */
package r9

import android.text.Editable
import android.widget.EditText
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ExpiryDateFormatter {

    // Removes every character that is neither a digit nor a slash at index 2
    fun filterInput(input: Editable) {
        // Walks from the end toward the start, so deleting a character never shifts the characters
        // still to be checked.
        var i = input.toString().length
        while (i >= 1) {
            val c = input.subSequence(i - 1, i)[0]
            if ((('/' == c) && (i - 1 == 2)) || Character.isDigit(c)) {
                i--
                continue
            } else {
                input.replace((i - 1), i, "")
                i--
            }
        }
    }

    fun formatExpiryDate(expiryDateET: EditText, lastInput: String, currentInput: String) {
        val sdf: DateFormat = SimpleDateFormat("MM/yy", Locale.US)
        val calendar = Calendar.getInstance()

        try {
            // Text that already parses as MM/yy is left as typed; only unparseable text is
            // reshaped below.
            calendar.time = sdf.parse(currentInput)
        } catch (ignore: ParseException) {
            // A second digit was typed. "05" becomes "05/", while a value above 12 such as "13" is
            // split into "01/3".
            if (currentInput.length == 2 && !(lastInput.contains("/"))) {
                if (currentInput.replace("/", "").toInt() <= 12) {
                    expiryDateET.setText(expiryDateET.text.toString() + "/")
                    expiryDateET.setSelection(expiryDateET.text.toString().length)
                } else {
                    expiryDateET.setText(
                        "0"
                            + expiryDateET.text.toString()[0]
                            + "/"
                            + expiryDateET.text.toString()[1]
                    )
                    expiryDateET.setSelection(expiryDateET.text.toString().length)
                }
            } else if (currentInput.length == 2 && lastInput.contains("/")) {
                // The previous text had a slash, so the user deleted back to two digits: "05/"
                // becomes "0", and a value above 12 clears the field.
                if (currentInput.replace("/", "").toInt() <= 12) {
                    expiryDateET.setText(expiryDateET.text.toString().substring(0, 1))
                    expiryDateET.setSelection(expiryDateET.text.toString().length)
                } else {
                    expiryDateET.setText("")
                    expiryDateET.setSelection(expiryDateET.text.toString().length)
                }
            } else if (currentInput.length == 1) {
                // A first digit from 2 to 9 can only be the second digit of a month, so "4"
                // becomes "04/"; 0 and 1 wait for another digit.
                if (currentInput.replace("/", "").toInt() > 1) {
                    expiryDateET.setText("0" + expiryDateET.text.toString() + "/")
                    expiryDateET.setSelection(expiryDateET.text.toString().length)
                }
            }
        }
    }
}
