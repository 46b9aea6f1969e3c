/*
 * Unchecked exception with no fields; callers distinguish it purely by type.
 */
package com.prinelio.app.layers.entities.exceptions

class BranchNotDeliveringError : RuntimeException()
