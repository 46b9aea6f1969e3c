/*
 * A d_2 subclass holding a Mavericks view and a string. b() pairs the view with g(), and g() reads
 * the "mavericks:arg" entry from a fragment's arguments Bundle.
 */
package com.airbnb.mvrx.mocking.printer

import android.util.Log
import androidx.fragment.app.Fragment
import app.defaults.MavericksView
import zentara.d_2

internal class a_2 : d_2() {
    private lateinit var b: MavericksView
    private lateinit var c: String

    override fun b(): List<Any?> {
        return listOf(b, g())
    }

    override fun c(): String {
        return c
    }

    override fun g(): Any? {
        return when (val v = b) {
            is Fragment -> v.arguments
            is android.app.Fragment -> v.arguments

            else -> {
                // For non-fragment views this logs and yields null, and the safe call then makes
                // g() return null.
                Log.d("MOCK_PRINTER_ERROR", "Don't know how to get arguments off of view ${b::class.simpleName}. Only Fragments are currently supported.")
                null
            }
        }?.get("mavericks:arg")
    }
}
