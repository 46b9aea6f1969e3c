/*
 * Carries no message or cause, so only its type tells it apart.
 */
package app.errors

class NameTooShortError : Throwable()
