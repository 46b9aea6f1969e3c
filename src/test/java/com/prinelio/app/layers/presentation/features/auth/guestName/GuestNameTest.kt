/*
 * Checks GuestNamePresenter through a fake view that records only the error, name and finish
 * callbacks, in the order the presenter makes them.
 */
package com.prinelio.app.layers.presentation.features.auth.guestName

import org.junit.Assert.assertEquals
import org.junit.Test

/** The name a guest gives to join a group order. */
class GuestNameTest {

    @Test
    fun blankOrSymbolNamesAreRefusedAndAValidOneIsReturnedTrimmed() {
        val events = mutableListOf<String>()
        val view = object : GuestNameView {
            override fun openLogin() {}
            override fun returnGuestName(guestName: String) { events += "name:$guestName" }
            override fun setupViews() {}
            override fun showEmptyNameError() { events += "empty" }
            override fun finishScreen() { events += "finish" }
            override fun clearNameError() {}
            override fun showInvalidNameError() { events += "invalid" }
            override fun openSignUp() {}
            override fun showError(e: Throwable) {}
            override fun setLoading(value: Boolean) {}
        }
        val presenter = GuestNamePresenter(view)
        // A blank name gets the empty error, and a name with a symbol gets the invalid error. A
        // name in Arabic letters with a digit is passed back trimmed, and then the screen
        // finishes.
        presenter.submitName("  ")
        presenter.submitName("Sara!")
        presenter.submitName(" سارة 2 ")
        assertEquals(listOf("empty", "invalid", "name:سارة 2", "finish"), events)
    }
}
