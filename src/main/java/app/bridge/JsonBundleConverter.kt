/*
 * Converts a JSONObject into an Android Bundle by walking its keys and turning nested objects into
 * nested bundles through recursion. Every other value is sent by its exact runtime class to a
 * ValueConverter registered in the init block. JSON nulls are dropped, and a class with no
 * registered converter stops the whole conversion with IllegalArgumentException.
 */
package app.bridge

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

object JsonBundleConverter {
    @JvmStatic
    @Throws(JSONException::class)
    fun toBundle(jsonObject: JSONObject): Bundle {
        val parameters = Bundle()
        val iterator: Iterator<String> = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val parsedValue: Any = jsonObject[key]
            // An explicit JSON null is skipped, so that key is absent from the bundle rather than
            // stored as null.
            if (parsedValue === JSONObject.NULL) {
                continue
            } else if (parsedValue is JSONObject) {
                parameters.putBundle(key, toBundle(parsedValue))
                continue
            }
            // The lookup matches the exact class, so any value class without its own entry is
            // rejected rather than widened or coerced.
            val valueConverter = converters[parsedValue.javaClass]
                ?: throw IllegalArgumentException("Unsupported type: " + parsedValue.javaClass)
            valueConverter.putInto(parameters, key, parsedValue)
        }
        return parameters
    }

    /**
     * Keyed by boxed Java classes, because values read from a JSONObject arrive as objects. The
     * init block below fills it once, and toBundle only reads it.
     */
    private val converters = HashMap<Class<*>, ValueConverter?>()

    /**
     * Writes one already typed value into the bundle under the given key.
     */
    interface ValueConverter {
        @Throws(JSONException::class)
        fun putInto(bundle: Bundle, key: String, value: Any)
    }

    init {
        converters[Boolean::class.javaObjectType] = object : ValueConverter {
            @Throws(JSONException::class)
            override fun putInto(bundle: Bundle, key: String, value: Any) {
                bundle.putBoolean(key, value as Boolean)
            }
        }
        converters[Int::class.javaObjectType] = object : ValueConverter {
            @Throws(JSONException::class)
            override fun putInto(bundle: Bundle, key: String, value: Any) {
                bundle.putInt(key, value as Int)
            }
        }
        converters[Long::class.javaObjectType] = object : ValueConverter {
            @Throws(JSONException::class)
            override fun putInto(bundle: Bundle, key: String, value: Any) {
                bundle.putLong(key, value as Long)
            }
        }
        converters[Double::class.javaObjectType] = object : ValueConverter {
            @Throws(JSONException::class)
            override fun putInto(bundle: Bundle, key: String, value: Any) {
                bundle.putDouble(key, value as Double)
            }
        }
        converters[String::class.java] = object : ValueConverter {
            @Throws(JSONException::class)
            override fun putInto(bundle: Bundle, key: String, value: Any) {
                bundle.putString(key, value as String?)
            }
        }
        // A String array is registered only so that it is rejected with its own message.
        converters[Array<String>::class.java] = object : ValueConverter {
            @Throws(JSONException::class)
            override fun putInto(bundle: Bundle, key: String, value: Any) {
                throw IllegalArgumentException("Unexpected type from JSON")
            }
        }
        // JSON arrays are stored as string array lists, and every element must already be a
        // String.
        converters[JSONArray::class.java] = object : ValueConverter {
            @Throws(JSONException::class)
            override fun putInto(bundle: Bundle, key: String, value: Any) {
                val arrayValue = value as JSONArray
                val arrayList: java.util.ArrayList<String> = java.util.ArrayList()
                // An empty array still stores an empty list under the key rather than omitting it.
                if (arrayValue.length() == 0) {
                    bundle.putStringArrayList(key, arrayList)
                    return
                }
                var i = 0
                val length = arrayValue.length()
                if (i < length) {
                    do {
                        // Post-increment reads element i and then advances. With length 3, indices
                        // 0, 1 and 2 are read and the loop stops.
                        val elem = arrayValue[i++]
                        if (elem !is String) {
                            // The first non-string element aborts the conversion, which discards
                            // the partly built bundle.
                            throw IllegalArgumentException("Unexpected type in an array: " + elem.javaClass)
                        }
                        arrayList.add(elem)
                    } while (i < length)
                }
                bundle.putStringArrayList(key, arrayList)
            }
        }
    }
}
