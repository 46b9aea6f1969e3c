/*
 * A single shared validation error whose message says the apartment number is empty.
 */
package app.errors

object EmptyApartmentNoException : ValidationException("apartment no. is empty")
