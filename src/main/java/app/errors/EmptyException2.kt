/*
 * Declares a throwable subclass with no fields, message or cause.
 */
package app.errors

class EmptyException2 : Throwable() {
}
