/*
 * A single shared validation error whose message says the build number is empty.
 */
package app.errors

object EmptyBuildNoException : ValidationException("build no. is empty")
