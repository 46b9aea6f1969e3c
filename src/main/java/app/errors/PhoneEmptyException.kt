/*
 * A single ValidationException object for an empty phone number, reused wherever it is thrown.
 */
package app.errors

object PhoneEmptyException : ValidationException("phone no. is empty")
