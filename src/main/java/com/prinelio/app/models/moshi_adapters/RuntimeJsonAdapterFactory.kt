package com.prinelio.app.models.moshi_adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Reads and writes a base type as one of its registered subtypes, picked by the value of the
 * label key; a label that no subtype is registered under reads as the fallback subtype.
 */
class RuntimeJsonAdapterFactory(private val baseType: Class<*>, labelKey: String) : JsonAdapter.Factory {

    private var factory: PolymorphicJsonAdapterFactory<Any> =
        PolymorphicJsonAdapterFactory.of(baseType as Class<Any>, labelKey)
    private var fallbackType: Class<*>? = null

    fun registerSubtype(subtype: Class<*>, label: String) = apply {
        factory = factory.withSubtype(subtype, label)
    }

    fun registerFallbackSubtype(subtype: Class<*>) = apply { fallbackType = subtype }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        val fallback = fallbackType
        val chosen = if (fallback == null) factory
        else factory.withFallbackJsonAdapter(moshi.adapter(fallback as Class<Any>))
        return chosen.create(type, annotations, moshi)
    }
}
