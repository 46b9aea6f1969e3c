/*
 * Throwable subtype that takes a throwable argument; its own message and cause stay null.
 */
package app.errors

class SilentWrappedException(throwable: Throwable) : Throwable()
