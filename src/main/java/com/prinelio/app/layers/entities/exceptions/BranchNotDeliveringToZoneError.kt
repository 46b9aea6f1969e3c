/*
 * Unchecked exception with no message or cause; only its type matters.
 */
package com.prinelio.app.layers.entities.exceptions

class BranchNotDeliveringToZoneError : RuntimeException()
