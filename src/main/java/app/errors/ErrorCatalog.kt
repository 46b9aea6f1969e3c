/*
 * A Throwable subclass with no message or cause and only an empty companion object.
 */
package app.errors

class ErrorCatalog : Throwable()
{
    companion object
}
