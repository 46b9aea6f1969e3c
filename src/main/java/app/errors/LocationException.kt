/*
 * Sealed root of the location errors, so a when over its subtypes can be exhaustive.
 */
package app.errors

sealed class LocationException : Throwable()
