/*
 * A single shared validation error whose message says the phone number is invalid.
 */
package app.errors

object InvalidPhoneException : ValidationException("invalid phone no.")
