/*
 * A BasketException subtype that adds no fields, message or behaviour.
 */
package app.errors

class DefaultException : BasketException()
