/*
 * A single shared validation error whose message says the address info is empty.
 */
package app.errors

object EmptyAddressInfoException : ValidationException("address info is empty")
