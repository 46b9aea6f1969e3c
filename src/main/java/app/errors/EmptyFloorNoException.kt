/*
 * A single shared validation error whose message says the floor number is empty.
 */
package app.errors

object EmptyFloorNoException : ValidationException("floor no. is empty")
