package com.prinelio.app.models.database_entities.converters

import io.objectbox.converter.PropertyConverter

class StringListConverter : PropertyConverter<List<String>, String> {

    override fun convertToDatabaseValue(entityProperty: List<String>?): String {
        return entityProperty?.joinToString(",") ?: ""
    }

    /**
     * An empty stored string gives a one-element list holding "", not an empty list.
     */
    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        return databaseValue?.split(",") ?: emptyList()
    }

}
