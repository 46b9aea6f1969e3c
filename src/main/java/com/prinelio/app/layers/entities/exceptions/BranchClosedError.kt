/*
 * Unchecked exception without message or cause, identified only by its type.
 */
package com.prinelio.app.layers.entities.exceptions

class BranchClosedError : RuntimeException()
