/*
 * Unchecked exception with no message or cause; its type alone carries meaning.
 */
package com.prinelio.app.layers.entities.exceptions

class ItemUnavailableError : RuntimeException()
