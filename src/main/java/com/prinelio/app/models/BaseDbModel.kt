package com.prinelio.app.models

/**
 * Implemented by models that store and remove their own DB entry.
 */
interface BaseDbModel {

    /**
     * Save or update a DB entry.
     * @return DB entry ID.
     */
    fun save(): Long

    /**
     * Delete a DB entry.
     */
    fun delete()
}
