package com.prinelio.app.models.database_entities.converters

import io.objectbox.converter.PropertyConverter

class StringListConverter : PropertyConverter<List<String>, String> {

    override fun convertToDatabaseValue(entityProperty: List<String>?): String {
        return entityProperty?.joinToString(",") ?: ""
    }

    /**
     * An empty stored string gives an empty list, as an empty list is stored as "".
     */
    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        return databaseValue?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList()
    }

}
