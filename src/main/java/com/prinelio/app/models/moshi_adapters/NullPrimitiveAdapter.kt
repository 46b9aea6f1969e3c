/*
 * Moshi adapter methods for Int, Long, Double and Boolean: on reading, a JSON null becomes 0, 0L,
 * 0.0 or false and any other token is read as usual; on writing, the value is written unchanged.
 */
package com.prinelio.app.models.moshi_adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Reads a JSON null where a primitive is expected as that primitive's zero value.
 */
class NullPrimitiveAdapter {

    /**
     * Consumes the null when it finds one so the reader moves past it; otherwise nothing is
     * consumed and the caller reads the value itself.
     */
    private fun isNull(reader: JsonReader): Boolean =
        (reader.peek() == JsonReader.Token.NULL).also { if (it) reader.nextNull<Unit>() }

    @FromJson
    fun intFromJson(reader: JsonReader): Int = if (isNull(reader)) 0 else reader.nextInt()

    @ToJson
    fun intToJson(writer: JsonWriter, value: Int) {
        // Widened to Long to use JsonWriter's long overload; the written number is the same.
        writer.value(value.toLong())
    }

    @FromJson
    fun longFromJson(reader: JsonReader): Long = if (isNull(reader)) 0L else reader.nextLong()

    @ToJson
    fun longToJson(writer: JsonWriter, value: Long) {
        writer.value(value)
    }

    @FromJson
    fun doubleFromJson(reader: JsonReader): Double = if (isNull(reader)) 0.0 else reader.nextDouble()

    @ToJson
    fun doubleToJson(writer: JsonWriter, value: Double) {
        writer.value(value)
    }

    @FromJson
    fun booleanFromJson(reader: JsonReader): Boolean = if (isNull(reader)) false else reader.nextBoolean()

    @ToJson
    fun booleanToJson(writer: JsonWriter, value: Boolean) {
        writer.value(value)
    }
}
