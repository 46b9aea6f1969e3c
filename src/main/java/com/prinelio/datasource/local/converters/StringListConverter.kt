/*
 * Maps a string list to one comma-joined string and back; null or empty lists become an empty
 * string, which reads back as an empty list.
 */
package com.prinelio.datasource.local.converters

import io.objectbox.converter.PropertyConverter

class StringListConverter : PropertyConverter<List<String>, String> {
    override fun convertToDatabaseValue(entityProperty: List<String>?): String? {
        return entityProperty?.joinToString(",") ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): List<String>? {
        return databaseValue?.takeIf { it.isNotEmpty() }?.split(",") ?: listOf()
    }
}
