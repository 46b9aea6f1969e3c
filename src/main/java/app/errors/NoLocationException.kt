/*
 * A single shared location error that has no fields.
 */
package app.errors

object NoLocationException : LocationException()
