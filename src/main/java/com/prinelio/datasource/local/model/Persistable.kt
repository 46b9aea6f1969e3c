/*
 * A single-method contract; Zone implements save() as a box put that returns a Long.
 */
package com.prinelio.datasource.local.model

interface Persistable {
    fun save(): Long
}
