/*
 * Checks the card expiry field's typing rules under Robolectric. filterInput is run in place on
 * editable text. formatExpiryDate is run on a real EditText that already holds the current text,
 * with the previous text passed alongside, and the test then reads back what the field holds.
 */
package r9

import android.text.SpannableStringBuilder
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The MM/yy typing rules of the card expiry field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpiryDateFormatterTest {

    /**
     * The field is given the current text before formatting, so the returned string is whatever
     * formatExpiryDate left in the field.
     */
    private fun typed(last: String, current: String): String {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.setText(current)
        ExpiryDateFormatter.formatExpiryDate(field, last, current)
        return field.text.toString()
    }

    @Test
    fun onlyDigitsAndTheSlashAfterTheMonthAreKept() {
        val input = SpannableStringBuilder("12/2/x7")
        ExpiryDateFormatter.filterInput(input)
        assertEquals("12/27", input.toString())
        val dated = SpannableStringBuilder("09/27")
        ExpiryDateFormatter.filterInput(dated)
        assertEquals("09/27", dated.toString())
    }

    @Test
    fun monthsGetTheirSlashAndImpossibleMonthsAreSplit() {
        // The last three cases go backwards: deleting the slash from "09/" leaves "0", so the
        // month digit before the slash goes too. From "45/" it leaves nothing.
        assertEquals("05/", typed("", "5"))
        assertEquals("1", typed("", "1"))
        assertEquals("09/", typed("0", "09"))
        assertEquals("04/5", typed("4", "45"))
        assertEquals("0", typed("09/", "09"))
        assertEquals("", typed("45/", "45"))
        assertEquals("09/27", typed("09/2", "09/27"))
    }
}
