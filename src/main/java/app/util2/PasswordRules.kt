/*
 * Three password checks on strings. Each regex test uses find, so a single matching character
 * anywhere in the string is enough.
 */
package app.util2

import java.util.regex.Pattern

fun String.hasMixedCase(): Boolean {
    return (Pattern.compile("[a-z]+").matcher(this).find() &&
        Pattern.compile("[A-Z]+").matcher(this).find())
}

fun String.hasValidLength(): Boolean {
    // Check password length is min 8 and max 16 chars
    return length in 8..16
}

/**
 * Both one listed symbol and one digit are required.
 */
fun String.hasSymbolAndDigit(): Boolean {
    return (
        Pattern.compile(
            "[!@#$%^&*()\\-_=+{};:,<.>]",
        ).matcher(
            this,
        ).find() && Pattern.compile("[0-9]+").matcher(this).find()
        )
}
